package callbacks;

/**
 * The preview of the route a start config may carry: shown, hidden, or dismissed for good.
 */
public interface PreviewController {
    void show();

    void hide();

    void dismiss();
}
