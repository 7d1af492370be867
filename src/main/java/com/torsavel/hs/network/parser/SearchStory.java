/*
 * Page of StoryInfo rows, starting empty, with count kept as a string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchStory implements Serializable {

    public List<StoryInfo> rows = new ArrayList<StoryInfo>();
    public String count;

   
}
