/*
 * Declares a callback that receives one string message.
 */
package app.service;

public interface MessageSink {
    void deliver(String str);
}
