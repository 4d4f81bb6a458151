/*
 * Holds the list of Questionary entries, read back through its getter.
 */
package com.graphhopper.http.dynareport;

import java.util.List;

public class Questions {
    List<Questionary> questions;
    public Questions() {}
    public List<Questionary> getQuestions() {
        return questions;
    }
}
