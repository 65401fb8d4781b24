/*
 * Describes the outlier_detection_experimental load-balancing policy. It supplies the policy name,
 * builds an OutlierDetectionBalancer bound to the given FlowUtils, and parses a raw config map
 * into a ConfigResult. A parse failure comes back as a failed result rather than a thrown
 * exception.
 */
package unnamed;

import java.util.Map;

public abstract class OutlierDetectionPolicyProvider {
    public String getPolicyName() {
        return "outlier_detection_experimental";
    }

    public Balancer newLoadBalancer(FlowUtils flowUtils) {
        return new OutlierDetectionBalancer(flowUtils);
    }

    /**
     * Only RuntimeException is caught. The FAILURE status keeps the exception as its cause and
     * carries a fixed description naming the policy.
     */
    public ConfigResult parseLoadBalancingConfig(Map map) {
        try {
            return OutlierDetectionConfigParser.parse(map);
        } catch (RuntimeException e) {
            ResultStatus status = ResultStatus.FAILURE.withCause(e).withDescription("Failed parsing configuration for outlier_detection_experimental");
            return new ConfigResult(status);
        }
    }

    /**
     * Identity equality: two providers are equal only when they are the same object.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public final String toString() {
        DescriptionBuilder description = ObjectDescriptions.describe(this);
        description.putValue(getPolicyName(), "policy");
        // The priority 5 and the available flag are fixed values reported next to the policy name.
        description.put("priority", String.valueOf(5));
        description.putFlag("available", true);
        return description.toString();
    }
}
