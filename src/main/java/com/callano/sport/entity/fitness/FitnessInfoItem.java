package com.callano.sport.entity.fitness;

import java.io.Serializable;

/**
 * Named only in the API's signatures; no field of it is read.
 */
public class FitnessInfoItem implements Serializable {
}
