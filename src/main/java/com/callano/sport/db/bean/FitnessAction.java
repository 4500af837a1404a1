/*
 * Realm model for one exercise action, keyed by id and linked to a course through courseId. It
 * holds string paths to the action's media: a GIF-style JSON file, a video, an audio clip and an
 * audio description text file. Extending RealmObject lets RealmHelper store it, and
 * copyToRealmOrUpdate uses id to choose between inserting and updating. courseId is @Required, so
 * saving an action whose courseId is null fails.
 */
package com.callano.sport.db.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;

/**
 * @package com.callano.sport.db.bean
 * @filename FitnessAction.java
 * @title FitnessAction实体对象
 */

public class FitnessAction extends RealmObject implements Serializable {

    /*动作id*/
    @PrimaryKey
    private Long id;

    /*动作所属课程*/
    @Required
    private Long courseId;

    /*gif版json文件地址*/
    private String gifJsonPath;

    /*视频文件地址*/
    private String vedioPath;

    /*语音描述文件地址*/
    private String audioPath;

    /*语音描述文字文件*/
    private String audioDesPath;

    /**
     * No id is generated for actions, so callers must set it before inserting.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getGifJsonPath() {
        return gifJsonPath;
    }

    public void setGifJsonPath(String gifJsonPath) {
        this.gifJsonPath = gifJsonPath;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioDesPath() {
        return audioDesPath;
    }

    public void setAudioDesPath(String audioDesPath) {
        this.audioDesPath = audioDesPath;
    }
}
