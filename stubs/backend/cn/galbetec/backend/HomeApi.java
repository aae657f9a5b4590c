package cn.galbetec.backend;

/**
 * The stub backend's handlers for the home screen, notices, avatar and update (issue 6).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void install(StubBackend backend) {
    }
}
