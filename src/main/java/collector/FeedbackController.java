package collector;

/**
 * Collects the free-drive feedback session: started with free drive, stopped with the session, finished at the end.
 */
public class FeedbackController {
    private boolean running;
    private boolean finished;

    public void start() {
        running = true;
        finished = false;
    }

    public void stop() { running = false; }

    public void finish() {
        running = false;
        finished = true;
    }

    public boolean isRunning() { return running; }

    public boolean isFinished() { return finished; }
}
