package com.callano.sport.entity.fitness;

import java.io.Serializable;

/**
 * Progress of one action while training, in percent of its time.
 */
public class FitnessCourseProgress implements Serializable {

    /**
     * 0 to 100: for a 40-second action, 20 seconds in gives 50.
     */
    public int progress;

}
