package ir.ixtavio.drdaroo.view.activity;

/**
 * Helper for load pending, failed & successful status
 */
enum SplashStatus {

    PENDING,
    FAILED,
    SUCCESS
}
