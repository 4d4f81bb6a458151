package app.config;

/**
 * Declares no members, relying wholly on what s3.b_2.a_2 provides.
 */
class NoOpCallback implements s3.b_2.a_2<Object> {
}
