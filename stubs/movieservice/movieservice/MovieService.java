package movieservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the movie service, the app's server, which can't be reached from here: a small HTTP
 * server on 127.0.0.1 that answers getMovieList, getMovie, getBoxoffice and search from
 * stubs/movieservice/movies.json, and serves stubs/movieservice/poster.png for every image URL.
 * start() points the app at it through the movielist.url system property.
 */
public class MovieService implements HttpHandler {

	public static final String PROPERTY = "movielist.url";
	private static final String PATH = "/movielist/index.php/mobile/";
	private static final Path DIR = Paths.get("stubs", "movieservice");
	private static final String[] TEXT_FILTERS = { "title", "original_title", "actor", "director", "writer", "producer", "distributor" };

	private static HttpServer server;

	/**
	 * Starts the server, on the port of the movielist.url already set, or else on a free one that it
	 * then sets; nothing happens when it already runs.
	 */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		String url = System.getProperty(PROPERTY);
		int port = url == null ? 0 : URI.create(url).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new MovieService());
		server.start();
		if (url == null)
			System.setProperty(PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + PATH);
	}

	/** Stops the server, so that the app finds its service unreachable. */
	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith(PATH + "img/")) {
				send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("poster.png")));
				return;
			}
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			String reply = answer(path.substring(path.lastIndexOf('/') + 1), query);
			if (reply == null)
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			else
				send(exchange, 200, "application/json", reply.replace("{base}", System.getProperty(PROPERTY)).getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw == null)
			return query;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	private static String answer(String call, Map<String, String> query) throws JSONException, IOException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("movies.json")), StandardCharsets.UTF_8));
		JSONArray movies = data.getJSONArray("movies");
		String region = query.containsKey("filter_region") ? "region_" + query.get("filter_region") : null;
		JSONArray out = new JSONArray();
		if (call.equals("getBoxoffice")) {
			JSONObject charts = data.getJSONObject("boxoffice");
			return charts.has(query.get("filter_country")) ? charts.getJSONArray(query.get("filter_country")).toString() : "[]";
		}
		for (int i = 0; i < movies.length(); i++) {
			JSONObject movie = movies.getJSONObject(i);
			boolean wanted;
			if (call.equals("getMovieList"))
				wanted = contains(movie.getJSONArray("lists"), query.get("filter_list"));
			else if (call.equals("getMovie"))
				wanted = String.valueOf(movie.getJSONObject("attributes").getInt("id")).equals(query.get("id"));
			else if (call.equals("search"))
				wanted = matches(movie, query, region);
			else
				return null;
			if (wanted)
				out.put(forRegion(movie, region));
		}
		return out.toString();
	}

	private static boolean contains(JSONArray list, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++)
			if (list.getString(i).equals(value))
				return true;
		return false;
	}

	/**
	 * The movie as the service gives it: its own relations and the asked region's block only, or
	 * every region's block when the call names no region.
	 */
	private static JSONObject forRegion(JSONObject movie, String region) throws JSONException {
		JSONObject relations = new JSONObject();
		JSONObject given = movie.getJSONObject("relations");
		for (Iterator<String> keys = given.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!key.startsWith("region_") || region == null || key.equals(region))
				relations.put(key, given.get(key));
		}
		return new JSONObject().put("attributes", movie.getJSONObject("attributes")).put("relations", relations);
	}

	/** Every filter given must match: text as a case-insensitive part, year exactly, duration as >=N or <=N. */
	private static boolean matches(JSONObject movie, Map<String, String> query, String region) throws JSONException {
		JSONObject attributes = movie.getJSONObject("attributes");
		for (String filter : TEXT_FILTERS) {
			String wanted = query.get("filter_" + filter);
			if (wanted != null && !texts(movie, filter, region).toLowerCase().contains(wanted.toLowerCase()))
				return false;
		}
		String year = query.get("filter_year");
		if (year != null && !year.equals(String.valueOf(attributes.getInt("year"))))
			return false;
		String duration = query.get("filter_duration");
		if (duration != null) {
			int minutes = Integer.parseInt(duration.substring(2).trim());
			int length = attributes.getInt("duration");
			if (duration.startsWith(">=") ? length < minutes : length > minutes)
				return false;
		}
		return true;
	}

	/** The movie's values for one text filter, joined by newlines so that no match spans two. */
	private static String texts(JSONObject movie, String filter, String region) throws JSONException {
		if (filter.equals("original_title"))
			return movie.getJSONObject("attributes").getString("original_title");
		JSONObject relations = forRegion(movie, region).getJSONObject("relations");
		StringBuilder out = new StringBuilder();
		if (!filter.equals("title") && !filter.equals("distributor"))
			append(out, relations.getJSONArray(filter + "s"), filter + "_name");
		for (Iterator<String> keys = relations.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!key.startsWith("region_"))
				continue;
			JSONObject block = relations.getJSONObject(key);
			if (filter.equals("title"))
				out.append(block.getJSONObject("attributes").getString("title")).append('\n');
			else if (filter.equals("distributor"))
				append(out, block.getJSONObject("relations").getJSONArray("distributors"), "distributor_name");
		}
		return out.toString();
	}

	private static void append(StringBuilder out, JSONArray items, String key) throws JSONException {
		for (int i = 0; i < items.length(); i++)
			out.append(items.getJSONObject(i).getString(key)).append('\n');
	}
}
