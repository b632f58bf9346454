/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {

    /**
     * Sets the state, the state message and the bank's code and message on every payment.
     */
    public static void setPaymentState(PaymentInfo[] paymentInfos, PaymentState state, String stateMsg,
            String bankCode, String bankMsg) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setPaymentState(state);
            paymentInfo.setPaymentStateMsg(stateMsg);
            paymentInfo.setBankCode(bankCode);
            paymentInfo.setBankMsg(bankMsg);
        }
    }
}
