package cn.galbetec.backend;

/**
 * The stub backend's handlers for loans, bills, repayment and renewal (issue 8).
 */
final class LoanApi {
    private LoanApi() {
    }

    static void install(StubBackend backend) {
    }
}
