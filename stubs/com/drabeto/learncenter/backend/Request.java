package com.drabeto.learncenter.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: one request as Retrofit sends it. Query parameters, form fields and the text parts
 * of a multipart body all land in params; file parts in files; a JSON body in body; the JSESSIONID cookie in sessionId.
 */
final class Request {

    static final class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String method;
    final Headers headers;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    String body = "";
    String sessionId = "";

    private Request(String method, Headers headers) {
        this.method = method;
        this.headers = headers;
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestHeaders());
        request.addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = String.valueOf(request.headers.getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            request.addEncoded(new String(bytes, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            request.addParts(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else {
            request.body = new String(bytes, StandardCharsets.UTF_8);
        }
        for (String cookies : request.headers.getOrDefault("Cookie", new ArrayList<>())) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals("JSESSIONID") && pair.length == 2) {
                    request.sessionId = pair[1];
                }
            }
        }
        return request;
    }

    String param(String name) {
        return params.get(name);
    }

    String param(String name, String fallback) {
        String value = params.get(name);
        return value == null ? fallback : value;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private void addEncoded(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length == 2 ? URLDecoder.decode(keyValue[1], "UTF-8") : "";
            params.put(URLDecoder.decode(keyValue[0], "UTF-8"), value);
        }
    }

    /** Each part: headers, a blank line, the content; "name" and "filename" come from Content-Disposition. */
    private void addParts(byte[] bytes, String boundary) {
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("\r\n--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.add(new Part(name, filename, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int start = head.indexOf(" " + key + "=\"");
        if (start < 0) {
            start = head.indexOf(";" + key + "=\"");
        }
        if (start < 0) {
            return null;
        }
        start += key.length() + 3;
        byte[] value = head.substring(start, head.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1);
        return new String(value, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
