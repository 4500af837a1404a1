package com.callano.sport.entity;

import java.io.Serializable;

/**
 * One row of the personal-information list: what is collected (title), where it is shown
 * (scenario), why (objective), and the tag its collected text is cached under.
 */
public class UserInfoList implements Serializable {

    /**
     * A primitive, so it is never null.
     */
    public int id;

    public String title;

    public String scenario;

    public String objective;

    /**
     * Must differ between rows: rows with the same tag would share one cached text.
     */
    public String tag;

    public UserInfoList(int id, String title, String scenario, String objective, String tag) {
        this.id = id;
        this.title = title;
        this.scenario = scenario;
        this.objective = objective;
        this.tag = tag;
    }
}
