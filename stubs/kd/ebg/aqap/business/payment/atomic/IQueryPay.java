/*
 * Stand-in for the payment framework that loads this plug-in: only what the plug-in calls.
 */
package kd.ebg.aqap.business.payment.atomic;

/**
 * The type of a pay class's query class.
 */
public interface IQueryPay {
}
