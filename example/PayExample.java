/*
 * Does the payment framework's part for this plug-in: for each pair of a payment file (Properties,
 * UTF-8) and the bank's reply to it (XML), picks the pay class, packs the request, and hands the
 * reply to parse. Usage: PayExample <payment> <reply> [<payment> <reply> ...]
 */
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer.small.SmallCompanyPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;

/**
 * Runs the pay classes outside the framework. main walks its arguments in pairs and turns each
 * payment file into a PaymentInfo through toPaymentInfo. It then takes the first PAY_CLASSES entry
 * whose biz code equals the file's bizCode, or, when no bizCode is given, whose match accepts the
 * payment. The chosen class packs a one-payment request, which is only printed, and then parses
 * the reply file against that same request. parse writes state, bank code and bank message onto
 * the request's PaymentInfo objects, which the last loop prints.
 */
public class PayExample {

    /**
     * Order matters: selection stops at the first candidate that fits, and the same three
     * instances serve every pair of files.
     */
    private static final List<IPay> PAY_CLASSES = Arrays.asList(
            new kd.ebg.aqap.banks.cbhb.dc.services.payment.company.inner.CompanyPayImpl(),
            new kd.ebg.aqap.banks.cbhb.dc.services.payment.company.outer.CompanyPayImpl(),
            new SmallCompanyPayImpl());

    public static void main(String[] args) throws Exception {
        // Steps two at a time. A trailing odd argument has no reply partner and is skipped, and
        // with fewer than two arguments nothing runs.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Properties props = new Properties();
            // A Reader is needed to read UTF-8 here, since Properties.load on a raw stream reads
            // ISO-8859-1.
            try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(args[i])), "UTF-8")) {
                props.load(reader);
            }
            PaymentInfo paymentInfo = toPaymentInfo(props);
            String bizCode = props.getProperty("bizCode");
            IPay pay = null;
            for (IPay candidate : PAY_CLASSES) {
                // A present bizCode wins over match, so it can force a class whose match would
                // reject the payment; the comparison is exact and case-sensitive.
                if (bizCode != null ? bizCode.equals(candidate.getBizCode()) : candidate.match(paymentInfo)) {
                    pay = candidate;
                    break;
                }
            }
            if (pay == null) {
                System.out.println(args[i] + ": no pay class takes this payment");
                continue;
            }
            System.out.println(args[i] + ": " + pay.getClass().getName() + " " + pay.getBizCode() + " "
                    + pay.getBizDesc() + ", batch size " + pay.getBatchSize() + ", query class "
                    + pay.defaultQueryClass().getName());
            BankPayRequest request = new BankPayRequest();
            // One payment per request, whatever getBatchSize reports.
            request.setPaymentInfos(Collections.singletonList(paymentInfo));
            System.out.println(pay.pack(request));
            // The reply is read from disk rather than from the bank, decoded with the charset the
            // request context reports.
            String reply = new String(Files.readAllBytes(Paths.get(args[i + 1])), RequestContextUtils.getCharset());
            EBBankPayResponse response = pay.parse(request, reply);
            for (PaymentInfo paid : response.getPaymentInfos()) {
                System.out.println("state " + paid.getPaymentState() + ", bank code " + paid.getBankCode()
                        + ", bank message " + paid.getBankMsg());
            }
        }
    }

    private static PaymentInfo toPaymentInfo(Properties props) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setSubBizType(props.getProperty("subBizType"));
        paymentInfo.setIs2Individual(Boolean.parseBoolean(props.getProperty("is2Individual")));
        paymentInfo.setIs2SameBank(Boolean.parseBoolean(props.getProperty("is2SameBank")));
        paymentInfo.setIs2Urgent(Boolean.parseBoolean(props.getProperty("is2Urgent")));
        paymentInfo.setBankBatchSeqId(props.getProperty("bankBatchSeqId"));
        paymentInfo.setAccNo(props.getProperty("accNo"));
        paymentInfo.setAccName(props.getProperty("accName"));
        paymentInfo.setCurrency(props.getProperty("currency"));
        // Every key except amount may be missing: strings then become null, and flags become
        // false, because parseBoolean is true only for "true" in any case. A missing amount throws
        // NullPointerException and a non-numeric one NumberFormatException, which ends the whole
        // run.
        paymentInfo.setAmount(new BigDecimal(props.getProperty("amount")));
        paymentInfo.setExplanation(props.getProperty("explanation"));
        paymentInfo.setIncomeAccName(props.getProperty("incomeAccName"));
        paymentInfo.setIncomeAccNo(props.getProperty("incomeAccNo"));
        paymentInfo.setIncomeBankName(props.getProperty("incomeBankName"));
        paymentInfo.setIncomeCnaps(props.getProperty("incomeCnaps"));
        return paymentInfo;
    }
}
