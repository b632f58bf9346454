/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, FAIL, UNKNOWN
}
