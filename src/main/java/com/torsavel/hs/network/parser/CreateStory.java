/*
 * Pairs a story_id string with an int version.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class CreateStory implements Serializable {

    public String story_id;
    public int version;
}
