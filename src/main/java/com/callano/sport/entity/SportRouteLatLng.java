package com.callano.sport.entity;

import java.io.Serializable;

/**
 * One point of a route's latLngList; no field of it is read.
 */
public class SportRouteLatLng implements Serializable {
}
