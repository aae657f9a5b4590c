package cn.galbetec.backend;

/**
 * The stub backend's handlers for the verification centre and its checks (issue 7).
 */
final class AuthApi {
    private AuthApi() {
    }

    static void install(StubBackend backend) {
    }
}
