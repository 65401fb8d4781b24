/*
 * Defers a call on a BillingWrapper to whoever runs this Runnable: taskType 0 runs
 * BillingWrapper.f on the stored wrapper, and every other value runs BillingWrapper.a, so values 1
 * and 5 behave the same.
 */
package unnamed;

import com.revenuecat.purchases.google.BillingWrapper;

public final class BillingTask implements Runnable {

    public final byte taskType;

    public final BillingWrapper billingWrapper;

    public BillingTask(BillingWrapper billingWrapper, byte taskType) {
        this.taskType = taskType;
        this.billingWrapper = billingWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                BillingWrapper.f(this.billingWrapper);
                break;
            default:
                BillingWrapper.a(this.billingWrapper);
                break;
        }
    }
}
