/*
 * The query class that the three pay classes name for later status checks of a payment. Its query
 * exchange with the bank is not part of this plug-in's files, so it holds nothing more.
 */
package kd.ebg.aqap.banks.cbhb.dc.services.payment.company.inner;

import kd.ebg.aqap.business.payment.atomic.IQueryPay;

public class CompanyPayQueryImpl implements IQueryPay {
}
