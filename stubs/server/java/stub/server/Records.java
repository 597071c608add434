// Stand-in for the app's servers (REST gateway, static-file host): not the real service.
package stub.server;

import java.math.BigDecimal;

/**
 * The records the ledger keeps. Each non-transient field is named as the JSON key of the app's
 * model (app.dto.response.*), so Gson writes them in the shapes the app parses; transient fields
 * are the server's own bookkeeping. Amounts are BigDecimal, written as JSON numbers.
 */
final class Records {

    private Records() {
    }

    /** Fields of app.dto.response.BaseTransaction. */
    abstract static class Base {
        String initMoment;
        BigDecimal amount;
        String state;
        transient String owner;
        transient long seq;
    }

    /** app.dto.response.Order; state as app.status.DepositStatus (Pending, Done, Expired, Cancelled). */
    static final class Order extends Base {
        String id;
        String expireMoment;
        String type;
        String sourcePublicKey;
        String refererPublicKey;
        String primaryToken;
        String secondaryToken;
        String pairToken;
        String direction;
        BigDecimal remainingAmount;
        BigDecimal price;
        BigDecimal total;
        BigDecimal remainingTotal;
        float progress;
        /** What is still held from the owner's available balance for this order. */
        transient BigDecimal held = BigDecimal.ZERO;
        transient long expiresAt;
    }

    /** app.dto.response.MatchRequest, one per side of a trade; state as app.status.TransferStatus. */
    static final class Match extends Base {
        String primaryToken;
        String secondaryToken;
        String pairToken;
        String type;
        String direction;
        BigDecimal price;
        BigDecimal total;
        String makerOrderId;
        String makerPublicKey;
        String takerOrderId;
        String takerPublicKey;
        String reference;
    }

    /** app.dto.response.DepositRequest; state as app.status.ResultState (Pending, Succeeded, Failed, Rejected). */
    static final class Deposit extends Base {
        String id;
        String token;
        String networkName;
        String sourceInputAddress;
        String destinationPublicKey;
        String destinationInputAddress;
        String reference;
        transient String cardNumber;
    }

    /**
     * app.dto.response.ExchangeRequest (a withdrawal, or the sender's view of a transfer); state
     * as app.status.WithdrawalStatus (NotVerified, Done, Cancelled, ...).
     */
    static final class Exchange extends Base {
        String id;
        String token;
        String networkName;
        String sourcePublicKey;
        String destinationInputAddress;
        String sourceInputAddress;
        String reference;
        Boolean automaticExecution;
        transient BigDecimal fee = BigDecimal.ZERO;
        transient boolean transfer;
    }

    /** app.dto.response.TransferRequest; state as app.status.CheckStatus; type Withdrawal or Deposit. */
    static final class Transfer extends Base {
        String id;
        String sourcePublicKey;
        String destinationPublicKey;
        String destinationInputAddress;
        String token;
        String networkName;
        String reference;
        String type;
    }

    /** app.dto.response.WithdrawRequest, which the app uses for fee (referral income) records. */
    static final class Fee extends Base {
        String id;
        String sourcePublicKey;
        String destinationPublicKey;
        String reference;
        String token;
        String feeType;
        String causeType;
    }
}
