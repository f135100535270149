// Stand-in for the app's REST API (https://api.example/) and for the video host's metadata
// request: a small HTTP server on 127.0.0.1 that computes each answer from the documents the
// Firestore stand-in holds, as the real backend shares the app's database. start() points the
// settings "api.url" and "youtube.url" at it. Requests are handled on the server's own threads.
package com.renverix.student.stubs

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object RestServer {

    private val gson = Gson()
    private var server: HttpServer? = null

    /** The base URL, "http://127.0.0.1:PORT/", once started. */
    @JvmStatic
    var url: String? = null
        private set

    @JvmStatic
    @Synchronized
    fun start(): String {
        url?.let { return it }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { handle(it) }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        val base = "http://127.0.0.1:${http.address.port}/"
        System.setProperty("api.url", base)
        System.setProperty("youtube.url", base)
        url = base
        return base
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        url = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val form = parse(exchange.requestURI.rawQuery) + parse(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
            val answer: Any? = when (exchange.requestURI.path.substringAfterLast('/')) {
                "get_courses" -> allCourses()
                "get_new_courses" -> newCourses()
                "get_my_courses" -> myCourses(form.getValue("uid"))
                "has_courses_access" -> courseAccess(form.getValue("uid"), form.getValue("course_id"), form.getValue("category_id"))
                "new_rating" -> newRating(form)
                "get_video_info" -> videoInfo(form.getValue("video_id"))
                else -> null
            }
            reply(exchange, if (answer == null) 404 else 200, gson.toJson(answer ?: mapOf("error" to "not found")))
        } catch (e: Exception) {
            reply(exchange, 500, gson.toJson(mapOf("error" to e.toString())))
        } finally {
            exchange.close()
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parse(encoded: String?): Map<String, String> =
        (encoded ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    // The stand-in's Tasks are complete when handed back, so their results are read at once.
    private val db get() = FirebaseFirestore.getInstance()

    private fun text(value: Any?) = value?.toString() ?: ""

    private fun categories() = db.collection("categories").get().result.documents

    private fun courses(category: DocumentSnapshot) = category.reference.collection("courses").get().result.documents

    private fun orderedCourseIds(uid: String) =
        db.collection("orders").whereEqualTo("uid", uid).get().result.documents.map { text(it["course_id"]) }.toSet()

    private fun course(category: DocumentSnapshot, course: DocumentSnapshot, purchased: Int) = mapOf(
        "id" to course.id, "title" to text(course["title"]), "teacher" to text(course["teacher"]),
        "logo" to text(course["logo"]), "details" to text(course["details"]), "validity" to text(course["validity"]),
        "categoryId" to category.id, "price" to text(course["price"]), "purchased" to purchased
    )

    /** Every category with its courses (in document-id order), and the ads. */
    private fun allCourses() = mapOf(
        "courses" to categories().map { category ->
            mapOf(
                "courses" to courses(category).map { course(category, it, 0) },
                "category" to mapOf("id" to category.id, "title" to text(category["title"]))
            )
        },
        "ads" to db.collection("ads").get().result.documents.map { mapOf("id" to it.id, "filename" to text(it["filename"])) }
    )

    /** The 5 newest courses across all categories, by their "timestamp" field, newest first. */
    private fun newCourses() = mapOf(
        "courses" to categories().flatMap { category -> courses(category).map { category to it } }
            .sortedByDescending { (_, course) -> (course["timestamp"] as? Number)?.toLong() ?: 0L }
            .take(5)
            .map { (category, course) -> course(category, course, 0) }
    )

    /** The courses the uid has an order for. */
    private fun myCourses(uid: String): Map<String, Any> {
        val ordered = orderedCourseIds(uid)
        return mapOf("courses" to categories().flatMap { category ->
            courses(category).filter { it.id in ordered }.map { course(category, it, 1) }
        })
    }

    /** That course when the uid has an order for it, else no course. */
    private fun courseAccess(uid: String, courseId: String, categoryId: String): Map<String, Any> {
        val category = db.collection("categories").document(categoryId).get().result
        val course = category.reference.collection("courses").document(courseId).get().result
        val granted = course.exists() && courseId in orderedCourseIds(uid)
        return mapOf("courses" to if (granted) listOf(course(category, course, 1)) else emptyList())
    }

    /** Adds a review, or with edit=1 updates review_id; answers result 1 on success, else 0. */
    private fun newRating(form: Map<String, String>): Map<String, Int> {
        val review = mapOf(
            "course" to form.getValue("course_id"), "rating" to form.getValue("rating").toInt(),
            "body" to form.getValue("body"), "uid" to form.getValue("uid"), "username" to form.getValue("username"),
            "timestamp" to form.getValue("timestamp").toLong()
        )
        val reviews = db.collection("reviews")
        val task = if (form["edit"] == "1") reviews.document(form.getValue("review_id")).update(review) else reviews.add(review)
        return mapOf("result" to if (task.isSuccessful) 1 else 0)
    }

    /** The lecture whose "url" is the video id, as the video host describes it; null when none. */
    private fun videoInfo(videoId: String): Map<String, Any>? {
        for (category in categories()) for (course in courses(category)) {
            val lecture = course.reference.collection("lectures").whereEqualTo("url", videoId).get().result.documents
                .firstOrNull() ?: continue
            return mapOf(
                "videoDetails" to mapOf(
                    "videoId" to videoId, "title" to text(lecture["title"]), "author" to text(lecture["teacher"]),
                    "isLive" to (text(lecture["live"]) == "1")
                )
            )
        }
        return null
    }
}
