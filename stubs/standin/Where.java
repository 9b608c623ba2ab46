// Part of the EldaVik stand-in server: evaluates a where clause on one document. Forms: conditions
// joined by and/AND; = != <> < > <= >= and the app's =< =>; 'quoted' strings (\ escapes), numbers,
// ? bound to the params in order; dotted paths, path.asDate() (the yyyy-MM-dd part),
// distance(lat1,lon1,lat2,lon2) in km; x between a and b; x contains y, x not contains y.
// Numbers (and numeric strings) compare as numbers, everything else as text.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Where {
    private final String s;
    private final JsonObject doc;
    private final JsonArray params;
    private int p, next;

    private Where(String s, JsonObject doc, JsonArray params) {
        this.s = s;
        this.doc = doc;
        this.params = params;
    }

    static boolean matches(JsonObject doc, String where, JsonArray params) {
        if (where == null || where.trim().isEmpty()) return true;
        Where w = new Where(where, doc, params);
        boolean ok = w.condition();
        while (w.keyword("and")) ok &= w.condition();
        w.skip();
        if (w.p < w.s.length()) throw w.fail();
        return ok;
    }

    private boolean condition() {
        Object a = value();
        if (keyword("between")) {
            Object lo = value();
            if (!keyword("and")) throw fail();
            Object hi = value();
            Integer l = compare(a, lo), h = compare(a, hi);
            return l != null && h != null && l >= 0 && h <= 0;
        }
        boolean not = keyword("not");
        if (keyword("contains")) return not != contains(a, value());
        if (not) throw fail();
        skip();
        int start = p;
        while (p < s.length() && "=<>!".indexOf(s.charAt(p)) >= 0) p++;
        String op = s.substring(start, p);
        Integer c = compare(a, value());
        switch (op) {
            case "=": return c != null && c == 0;
            case "!=": case "<>": return c == null || c != 0;
            case "<": return c != null && c < 0;
            case ">": return c != null && c > 0;
            case "<=": case "=<": return c != null && c <= 0;
            case ">=": case "=>": return c != null && c >= 0;
        }
        throw fail();
    }

    private Object value() {
        skip();
        if (p >= s.length()) throw fail();
        char c = s.charAt(p);
        if (c == '?') {
            p++;
            if (next >= params.size()) throw new StandInServer.Fail(400, "more ? than params in: " + s);
            return plain(params.get(next++));
        }
        if (c == '\'' || c == '"') {
            StringBuilder b = new StringBuilder();
            for (p++; p < s.length() && s.charAt(p) != c; p++) b.append(s.charAt(p) == '\\' ? s.charAt(++p) : s.charAt(p));
            if (p++ >= s.length()) throw fail();
            return b.toString();
        }
        int start = p;
        if (c == '-' || Character.isDigit(c)) {
            p++;
            while (p < s.length() && (Character.isDigit(s.charAt(p)) || ".eE".indexOf(s.charAt(p)) >= 0
                    || ("-+".indexOf(s.charAt(p)) >= 0 && "eE".indexOf(s.charAt(p - 1)) >= 0))) p++;
            return Double.parseDouble(s.substring(start, p));
        }
        while (p < s.length() && (Character.isLetterOrDigit(s.charAt(p)) || "_@.".indexOf(s.charAt(p)) >= 0)) p++;
        String name = s.substring(start, p);
        if (name.isEmpty()) throw fail();
        if (p < s.length() && s.charAt(p) == '(') {
            p++;
            if (name.endsWith(".asDate")) {
                expect(')');
                Object v = path(doc, name.substring(0, name.length() - 7));
                return v == null ? null : asDate(v.toString());
            }
            if (!name.equals("distance")) throw fail();
            double[] v = new double[4];
            boolean known = true;
            for (int i = 0; i < 4; i++) {
                Double d = number(value());
                known &= d != null;
                v[i] = d == null ? 0 : Math.toRadians(d);
                expect(i < 3 ? ',' : ')');
            }
            if (!known) return null;
            double h = Math.pow(Math.sin((v[2] - v[0]) / 2), 2)
                    + Math.cos(v[0]) * Math.cos(v[2]) * Math.pow(Math.sin((v[3] - v[1]) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        }
        return path(doc, name);
    }

    private static String asDate(String v) {
        return v.length() >= 10 ? v.substring(0, 10) : v;
    }

    static Object path(JsonObject doc, String dotted) {
        JsonElement e = doc;
        for (String part : dotted.split("\\.")) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
        return plain(e);
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive v = e.getAsJsonPrimitive();
        return v.isNumber() ? (Object) v.getAsDouble() : v.isBoolean() ? (Object) v.getAsBoolean() : v.getAsString();
    }

    private static Double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return o instanceof String && ((String) o).matches("-?\\d+(\\.\\d+)?") ? Double.valueOf((String) o) : null;
    }

    /** null when either side is missing. */
    static Integer compare(Object a, Object b) {
        if (a == null || b == null) return null;
        Double x = number(a), y = number(b);
        return x != null && y != null ? Double.compare(x, y) : a.toString().compareTo(b.toString());
    }

    private static boolean contains(Object a, Object b) {
        if (a instanceof List) {
            for (Object x : (List<?>) a) {
                Integer c = compare(x, b);
                if (c != null && c == 0) return true;
            }
            return false;
        }
        return a instanceof String && b != null && ((String) a).contains(b.toString());
    }

    private boolean keyword(String k) {
        skip();
        int end = p + k.length();
        if (!s.regionMatches(true, p, k, 0, k.length()) || end < s.length() && Character.isLetterOrDigit(s.charAt(end))) {
            return false;
        }
        p = end;
        return true;
    }

    private void expect(char c) {
        skip();
        if (p >= s.length() || s.charAt(p) != c) throw fail();
        p++;
    }

    private void skip() {
        while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++;
    }

    private StandInServer.Fail fail() {
        return new StandInServer.Fail(400, "cannot read the where clause at " + p + ": " + s);
    }
}
