/*
 * Binder interface with two callbacks: a ready signal and an integer status.
 */
package unnamed;

import android.os.IInterface;

public interface TelephonyEventListener extends IInterface {
   void onReady();

   void onStatus(int status);
}
