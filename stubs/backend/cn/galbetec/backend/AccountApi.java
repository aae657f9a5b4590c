package cn.galbetec.backend;

/**
 * The stub backend's handlers for accounts: sign up, log in, codes, passwords (issue 5).
 */
final class AccountApi {
    private AccountApi() {
    }

    static void install(StubBackend backend) {
    }
}
