// Part of the EldaVik stand-in server: the server plugins the app calls, all for the session's user.
// mooves (Spedition documents, status 1 idle, 2 accepted, 3 started, 4 collected, 5 done):
//   moover.pendingMooves, moover.idleMooves, spedition.accept|fetch|advance|complete (mooveId).
// shifts documents {workingDay:"yyyy-MM-dd", startTime, endTime (minutes of the day), availablePlaces,
//   users[], overbooking[]}, check-ins kept in their checkedIn[]: moover.availableShifts, bookedShifts,
//   nextShift, isSignedForAShift, hasBookedShift, bookShift, checkIn (shiftId), currentShift, hasCheckedIn,
//   checkOut; moover.enable marks the user enabled.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

final class Plugins {
    private final StandInServer s;

    Plugins(StandInServer s) {
        this.s = s;
    }

    JsonElement call(String name, Req r, String uid) {
        switch (name) {
            case "moover.pendingMooves":
                return array(s.find("mooves", "moover = ? and status >= 2 and status <= 4", uid));
            case "moover.idleMooves":
                return array(s.find("mooves", "status = 1"));
            case "spedition.accept":
                return accept(r.param("mooveId"), uid);
            case "spedition.fetch":
                return array(moove(r.param("mooveId")));
            case "spedition.advance":
                return advance(r.param("mooveId"), uid);
            case "spedition.complete":
                return complete(r.param("mooveId"), uid);
            case "moover.availableShifts":
                return blueprints(shifts(uid, false));
            case "moover.bookedShifts":
                return blueprints(shifts(uid, true));
            case "moover.nextShift":
                List<JsonObject> booked = shifts(uid, true);
                return blueprints(booked.subList(0, Math.min(1, booked.size())));
            case "moover.isSignedForAShift":
                return flag(!shifts(uid, true).isEmpty());
            case "moover.hasBookedShift":
                return flag(booked(shift(r.param("shiftId")), uid));
            case "moover.bookShift":
                return book(shift(r.param("shiftId")), uid);
            case "moover.checkIn":
                return checkIn(shift(r.param("shiftId")), uid);
            case "moover.currentShift":
                JsonObject current = checkedIn(uid);
                return current == null ? new JsonArray() : array(currentShift(current, uid));
            case "moover.hasCheckedIn":
                return flag(checkedIn(uid) != null);
            case "moover.checkOut":
                JsonObject shift = checkedIn(uid);
                if (shift != null) {
                    list(shift, "checkedIn").remove(new JsonPrimitive(uid));
                    StandInServer.bump(shift);
                }
                return flag(shift != null);
            case "moover.enable":
                JsonObject user = s.users.get(uid), o = new JsonObject();
                user.addProperty("enabled", true);
                o.addProperty("username", uid);
                o.addProperty("name", StandInServer.str(r.json(), "username"));
                o.addProperty("enabled", true);
                return o;
        }
        throw new Fail(404, "no such plugin: " + name);
    }

    // mooves

    private JsonObject moove(String mooveId) {
        List<JsonObject> found = s.find("mooves", "mooveId = ?", mooveId);
        if (found.isEmpty()) throw new Fail(404, "no spedition " + mooveId);
        return found.get(0);
    }

    private JsonObject own(String mooveId, String uid) {
        JsonObject m = moove(mooveId);
        if (!uid.equals(StandInServer.str(m, "moover"))) throw new Fail(403, "spedition " + mooveId + " is not yours");
        return m;
    }

    private JsonElement accept(String mooveId, String uid) {
        JsonObject m = moove(mooveId);
        if (m.get("status").getAsInt() != 1) throw new Fail(409, "spedition " + mooveId + " is already taken");
        m.addProperty("moover", uid);
        m.addProperty("status", 2);
        m.addProperty("reactionTime", StandInServer.now());
        JsonObject shift = checkedIn(uid);
        if (shift != null) m.addProperty("shiftId", shift.get("id").getAsString());
        StandInServer.bump(m);
        return array(m);
    }

    private JsonElement advance(String mooveId, String uid) {
        JsonObject m = own(mooveId, uid);
        int status = m.get("status").getAsInt();
        if (status < 2 || status > 4) throw new Fail(409, "spedition " + mooveId + " cannot advance from " + status);
        m.addProperty("status", status + 1);
        if (status == 2) m.addProperty("startTime", StandInServer.now());
        StandInServer.bump(m);
        return array(m);
    }

    /** Links the signature file uploaded for this spedition, if there is one. */
    private JsonElement complete(String mooveId, String uid) {
        JsonObject m = own(mooveId, uid);
        if (m.get("status").getAsInt() == 5) throw new Fail(409, "spedition " + mooveId + " is already complete");
        m.addProperty("status", 5);
        m.addProperty("endTime", StandInServer.now());
        for (JsonObject f : s.find("files", "attachedData.type = 'signature' and attachedData.moove = ?", mooveId)) {
            m.addProperty("signature", f.get("id").getAsString());
        }
        StandInServer.bump(m);
        return array(m);
    }

    // shifts

    private JsonObject shift(String id) {
        List<JsonObject> found = s.find("shifts", "id = ?", id);
        if (found.isEmpty()) throw new Fail(404, "no shift " + id);
        return found.get(0);
    }

    /** Shifts not yet over that the user has (or has not) booked, the earliest first. */
    private List<JsonObject> shifts(String uid, boolean booked) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sh : s.find("shifts", null)) {
            if (epoch(sh, "endTime") * 1000 > System.currentTimeMillis() && booked(sh, uid) == booked) found.add(sh);
        }
        found.sort(Comparator.comparingLong(sh -> epoch(sh, "startTime")));
        return found;
    }

    private static boolean booked(JsonObject sh, String uid) {
        JsonPrimitive u = new JsonPrimitive(uid);
        return list(sh, "users").contains(u) || list(sh, "overbooking").contains(u);
    }

    private JsonObject checkedIn(String uid) {
        List<JsonObject> found = s.find("shifts", "checkedIn contains ?", uid);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Places left go to users, then the user is overbooked. Check-in opens 30 minutes before the start. */
    private JsonElement book(JsonObject sh, String uid) {
        if (booked(sh, uid)) throw new Fail(409, "shift already booked");
        int places = sh.get("availablePlaces").getAsInt();
        if (places > 0) {
            list(sh, "users").add(uid);
            sh.addProperty("availablePlaces", places - 1);
        } else {
            list(sh, "overbooking").add(uid);
        }
        StandInServer.bump(sh);
        JsonObject b = new JsonObject();
        b.addProperty("shiftId", sh.get("id").getAsString());
        b.add("users", list(sh, "users"));
        b.add("overbooking", list(sh, "overbooking"));
        b.addProperty("checkInLowerMargin", epoch(sh, "startTime") - 30 * 60);
        b.addProperty("checkInHigherMargin", epoch(sh, "startTime"));
        b.addProperty("endTime", epoch(sh, "endTime"));
        b.add("day", sh.get("workingDay"));
        return array(b);
    }

    private JsonElement checkIn(JsonObject sh, String uid) {
        if (!booked(sh, uid)) throw new Fail(403, "shift " + sh.get("id").getAsString() + " is not booked");
        if (!list(sh, "checkedIn").contains(new JsonPrimitive(uid))) list(sh, "checkedIn").add(uid);
        StandInServer.bump(sh);
        return array(currentShift(sh, uid));
    }

    private JsonObject currentShift(JsonObject sh, String uid) {
        JsonObject o = new JsonObject();
        String id = sh.get("id").getAsString();
        o.addProperty("startTime", time(sh, "startTime"));
        o.addProperty("endTime", time(sh, "endTime"));
        o.addProperty("userId", uid);
        o.addProperty("shiftId", id);
        JsonArray mooves = new JsonArray();
        for (JsonObject m : s.find("mooves", "moover = ? and shiftId = ?", uid, id)) mooves.add(m.get("mooveId"));
        o.add("mooves", mooves);
        return o;
    }

    private static JsonArray blueprints(List<JsonObject> shifts) {
        JsonArray a = new JsonArray();
        for (JsonObject sh : shifts) {
            JsonObject b = new JsonObject();
            b.addProperty("shiftId", sh.get("id").getAsString());
            b.addProperty("workingDay", new SimpleDateFormat("EEEE d MMMM", Locale.ITALIAN).format(epoch(sh, "startTime") * 1000));
            b.addProperty("startTime", time(sh, "startTime"));
            b.addProperty("endTime", time(sh, "endTime"));
            b.addProperty("availablePlaces", sh.get("availablePlaces").getAsString());
            a.add(b);
        }
        return a;
    }

    private static long epoch(JsonObject sh, String minutesField) {
        try {
            long day = new SimpleDateFormat("yyyy-MM-dd").parse(sh.get("workingDay").getAsString()).getTime() / 1000;
            return day + sh.get(minutesField).getAsLong() * 60;
        } catch (ParseException e) {
            throw new Fail(500, "shift " + sh.get("id").getAsString() + " has a bad workingDay");
        }
    }

    private static String time(JsonObject sh, String minutesField) {
        int m = sh.get(minutesField).getAsInt();
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonArray flag(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("booked", value);
        return array(o);
    }

    private static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonArray array(List<JsonObject> docs) {
        JsonArray a = new JsonArray();
        for (JsonObject d : docs) a.add(d);
        return a;
    }
}
