/*
 * Holds six public static int message ids; they are not final, so any code may reassign them at
 * runtime.
 */
package app.di.factory;

public final class StringIds {
  public static int errorMessageId = 2132018194;

  public static int retryMessageId = 2132018195;

  public static int emptyMessageId = 2132018196;

  public static int loadingMessageId = 2132018197;

  public static int cancelMessageId = 2132018198;

  public static int successMessageId = 2132018199;
}
