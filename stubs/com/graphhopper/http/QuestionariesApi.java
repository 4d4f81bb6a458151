// Stand-in for the app's modified GraphHopper engine (outside code that can't be had): the questionnaire server's
// client. The serializer asks it only off the device, where the engine's server is.
package com.graphhopper.http;

import com.graphhopper.http.dynareport.Questions;

import java.io.IOException;

public class QuestionariesApi {
    private final String url;

    public QuestionariesApi(String url, String user, String pass) {
        this.url = url;
    }

    public Questions fetchQuestions(String geometry) throws IOException {
        throw new IOException("No questionnaire server: " + url);
    }
}
