/*
 * Work shift with a capacity counter: addUser puts users on the accepted list while places remain
 * and sends later ones to an overbooking list. availablePlaces counts the free places left, not
 * the total capacity, and only addUser and its setter change it. isAcceptedBy looks only at the
 * accepted list, so overbooked users are not accepted.
 */
package com.lordemex.model;

import java.util.Date;
import java.util.List;

public class Shift {

    private String id;
    private int startTime;
    private int endTime;
    private int availablePlaces;
    private List<String> overbooking;
    private List<String> users;
    private Date workingDay;

    /**
     * Both lists are stored as given, without a copy, and addUser appends to them, so they must be
     * non-null and modifiable.
     */
    public Shift(String id, int startTime, int endTime, int availablePlaces, List<String> users,
                 List<String> overbooking, Date workingDay) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.availablePlaces = availablePlaces;
        this.overbooking = overbooking;
        this.users = users;
        this.workingDay = workingDay;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getAvailablePlaces() {
        return availablePlaces;
    }

    public void setAvailablePlaces(int availablePlaces) {
        this.availablePlaces = availablePlaces;
    }

    public List<String> getUsers() {
        return users;
    }

    public List<String> getOverbooking() {
        return overbooking;
    }

    public void setOverbooking(List<String> overbooking) {
        this.overbooking = overbooking;
    }

    /**
     * Example: with 1 place, addUser("a") goes to users and leaves 0 places, and then addUser("b")
     * goes to overbooking. Duplicate ids are not checked.
     */
    public void addUser(String userId) {
        if (availablePlaces > 0) {
            users.add(userId);
            availablePlaces--;
        } else {
            overbooking.add(userId);
        }
    }

    public Date getWorkingDay() {
        return workingDay;
    }

    public void setWorkingDay(Date workingDay) {
        this.workingDay = workingDay;
    }

    public String getId() {
        return id;
    }

    public boolean isAcceptedBy(String userId) {
        return users.contains(userId);
    }
}
