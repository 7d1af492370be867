/*
 * Set of update indicators: three booleans, an int relay_version and a string
 * story_version_update.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class DotInfo implements Serializable {

    public boolean personal_center_update;
    public boolean kill_hijacker;
    public int relay_version;
    public String story_version_update;
    public boolean relay_update;
}
