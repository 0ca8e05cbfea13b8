/*
 * Stand-in for the course server, which can't be had here: a JDK HttpServer that answers the
 * calls of the app's ApiService from the course data in stubs/server/course-data.json, kept and
 * changed in memory. The signed-in student comes in the client_user_id form field, or else in
 * the header of that name.
 */
package coursestub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseServer {

    private final JsonObject data;
    private final HttpServer server;

    public CourseServer(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/server/course-data.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String user = form.getOrDefault("client_user_id", exchange.getRequestHeaders().getFirst("client_user_id"));
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1), form, user);
        byte[] body = new Gson().toJson(answer != null ? answer : failure("Not found")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a call, or null for an unknown course or content (HTTP 404). */
    private JsonObject answer(String call, Map<String, String> form, String user) {
        JsonObject course = course(form.get("course_id"));
        switch (call) {
            case "getCourseDetailsStudent":
                return course == null ? null : success(courseDetail(course, user));
            case "getReviewsOfCourse":
                return course == null ? null : success(reviews(course));
            case "getConversationOfCourse":
                return course == null || !course.has("conversation") ? null : success(course.get("conversation"));
            case "addCourseReview":
                return course == null ? null : addReview(course, user, form);
            case "updateCourseContentViewStatus":
                return updateViewStatus(form, user);
            case "getTestStatusForStudent":
                return testStatus(form.get("test_id"), form.getOrDefault("student_id", user));
            default:
                return null;
        }
    }

    private JsonObject course(String courseId) {
        for (JsonElement course : data.getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("course_id").getAsString().equals(courseId)) return course.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> contents() {
        List<JsonObject> contents = new ArrayList<>();
        for (JsonElement course : data.getAsJsonArray("courses")) {
            for (JsonElement section : course.getAsJsonObject().getAsJsonArray("sections")) {
                section.getAsJsonObject().getAsJsonArray("contents").forEach(c -> contents.add(c.getAsJsonObject()));
            }
        }
        return contents;
    }

    /** The student's stored views, by section_has_file_id. */
    private JsonObject views(String user) {
        JsonObject views = data.getAsJsonObject("views");
        if (!views.has(user)) views.add(user, new JsonObject());
        return views.getAsJsonObject(user);
    }

    private JsonObject courseDetail(JsonObject course, String user) {
        JsonObject detail = course.deepCopy();
        detail.remove("reviews");
        detail.remove("conversation");
        JsonObject views = views(user);
        for (JsonElement section : detail.getAsJsonArray("sections")) {
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("contents")) {
                JsonObject content = element.getAsJsonObject();
                JsonObject view = views.getAsJsonObject(content.get("section_has_file_id").getAsString());
                content.addProperty("finished_time", view == null ? "" : view.get("finished_time").getAsString());
                if (view != null) content.addProperty("total_time", view.get("total_time").getAsString());
            }
        }
        JsonArray reviews = course.getAsJsonArray("reviews");
        int[] counts = new int[6];
        double sum = 0;
        for (JsonElement review : reviews) {
            int rating = review.getAsJsonObject().get("rating").getAsInt();
            sum += rating;
            if (rating >= 1 && rating <= 5) counts[rating]++;
        }
        JsonArray ratings = new JsonArray();
        for (int rating = 5; rating >= 1; rating--) {
            JsonObject level = new JsonObject();
            level.addProperty("rating", String.valueOf(rating));
            level.addProperty("count", counts[rating]);
            ratings.add(level);
        }
        detail.add("ratings", ratings);
        detail.addProperty("course_rating", reviews.size() == 0 ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
        return detail;
    }

    private JsonObject reviews(JsonObject course) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement element : course.getAsJsonArray("reviews")) {
            JsonObject review = element.getAsJsonObject().deepCopy();
            JsonObject person = data.getAsJsonObject("users").getAsJsonObject(review.get("client_user_id").getAsString());
            review.add("first_name", person.get("first_name"));
            review.add("last_name", person.get("last_name"));
            reviews.add(review);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(r -> -r.get("created_at").getAsLong());
        JsonObject result = new JsonObject();
        reviews.sort(newest);
        result.add("date_wise", new Gson().toJsonTree(reviews));
        reviews.sort(Comparator.<JsonObject>comparingInt(r -> -r.get("rating").getAsInt()).thenComparing(newest));
        result.add("rating_wise", new Gson().toJsonTree(reviews));
        return result;
    }

    /** Stores the student's review of the course, in place of an earlier one. */
    private JsonObject addReview(JsonObject course, String user, Map<String, String> form) {
        JsonArray reviews = course.getAsJsonArray("reviews");
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (reviews.get(i).getAsJsonObject().get("client_user_id").getAsString().equals(user)) reviews.remove(i);
        }
        JsonObject review = new JsonObject();
        review.addProperty("client_user_id", Integer.parseInt(user));
        review.addProperty("rating", String.valueOf(Math.round(Float.parseFloat(form.get("rating")))));
        review.addProperty("review_text", form.get("review"));
        review.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        reviews.add(review);
        return success(new JsonObject());
    }

    /** Stores how much of a content the student has seen. */
    private JsonObject updateViewStatus(Map<String, String> form, String user) {
        String id = form.get("section_has_file_id");
        if (contents().stream().noneMatch(c -> c.get("section_has_file_id").getAsString().equals(id))) return null;
        JsonObject view = new JsonObject();
        view.addProperty("finished_time", form.get("finished_time"));
        view.addProperty("total_time", form.get("total_time"));
        views(user).add(id, view);
        return success(new JsonObject());
    }

    /** Whether the student has attempted the test; success 0 for an id that is no test. */
    private JsonObject testStatus(String testId, String student) {
        if (contents().stream().noneMatch(c -> c.get("content_type").getAsString().equals("test") && c.get("id").getAsString().equals(testId))) {
            return failure("No such test");
        }
        JsonArray attempts = data.getAsJsonObject("attempts").getAsJsonArray(student);
        JsonObject result = new JsonObject();
        result.addProperty("is_attempt", attempts != null && attempts.contains(new JsonPrimitive(testId)) ? 1 : 0);
        return success(result);
    }

    private static JsonObject success(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 0);
        answer.addProperty("message", message);
        return answer;
    }
}
