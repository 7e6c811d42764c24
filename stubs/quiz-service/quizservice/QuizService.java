/*
 * Stand-in for the app's .NET SOAP quiz web service at http://quiz-service.example/gseballmcq.asmx,
 * which can't be had here. Plain Java 17, JDK only (com.sun.net.httpserver, javax.xml DOM).
 *
 * Answers POSTs to /gseballmcq.asmx (routed by path, so it also works as an HTTP proxy for that
 * host) for GetChapter(StdCode, SubCode, QTypeCode) and GetSubDetails(StdCode, SubCode,
 * ChapterCode, QTypeCode) with .NET DataSet replies. Data: stubs/quiz-service/chapters.tsv and
 * questions.tsv, relative to the working directory (the project root), read at start.
 *
 * Run: java stubs/quiz-service/quizservice/QuizService.java PORT   (binds 127.0.0.1:PORT)
 */
package quizservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class QuizService {
    private static final Path DATA = Path.of("stubs/quiz-service");
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String[] CHAPTER_COLS = {"ChapterCode", "ChapterNameEng", "ChapterNameGuj"};
    private static final String[] QUESTION_COLS = {"QDetailsEng", "QDetailsGuj", "Option1Eng",
        "Option2Eng", "Option3Eng", "Option4Eng", "Option1Guj", "Option2Guj", "Option3Guj",
        "Option4Guj", "StdNameEng", "StdNameGuj", "SubNameEng", "SubNameGuj", "AnsGuj"};

    private final List<Map<String, String>> chapters;
    private final List<Map<String, String>> questions;

    private QuizService(List<Map<String, String>> chapters, List<Map<String, String>> questions) {
        this.chapters = chapters;
        this.questions = questions;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("QuizService listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/gseballmcq.asmx");
    }

    /** Reads the data files and starts the server on 127.0.0.1:port (0 = any free port). */
    public static HttpServer start(int port) throws IOException {
        QuizService service = new QuizService(readTsv(DATA.resolve("chapters.tsv")),
                readTsv(DATA.resolve("questions.tsv")));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                service.handle(exchange);
            }
        });
        server.start();
        return server;
    }

    private static List<Map<String, String>> readTsv(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"/gseballmcq.asmx".equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found");
            return;
        }
        // An ASMX service answers a GET on its .asmx path with an HTML help page. This stub
        // answers any method other than POST with 405 and plain text.
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 request");
            return;
        }
        Element method;
        try (InputStream in = ex.getRequestBody()) {
            method = bodyElement(in.readAllBytes());
        } catch (Exception e) {
            fault(ex, "soap:Client", "Malformed SOAP request: " + e.getMessage());
            return;
        }
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        String name = action == null ? "" : action.replace("\"", "").trim();
        name = name.isEmpty() ? method.getLocalName() : name.substring(name.lastIndexOf('/') + 1);
        Map<String, String> p = new HashMap<>();
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                p.put(n.getLocalName(), n.getTextContent().trim());
            }
        }
        StringBuilder rows = new StringBuilder();
        switch (name) {
            case "GetChapter" -> {
                for (Map<String, String> c : chapters) {
                    if (matches(c, p, "StdCode", "SubCode", "QTypeCode")) {
                        rows.append("<Table>");
                        for (String col : CHAPTER_COLS) {
                            element(rows, col, c.get(col));
                        }
                        element(rows, "ChapterTotRec", String.valueOf(questionsOf(c).size()));
                        rows.append("</Table>");
                    }
                }
            }
            case "GetSubDetails" -> {
                for (Map<String, String> c : chapters) {
                    if (matches(c, p, "StdCode", "SubCode", "ChapterCode", "QTypeCode")) {
                        for (Map<String, String> q : questionsOf(c)) {
                            rows.append("<Table>");
                            for (String col : QUESTION_COLS) {
                                element(rows, col, q.containsKey(col) ? q.get(col) : c.get(col));
                            }
                            rows.append("</Table>");
                        }
                    }
                }
            }
            default -> {
                fault(ex, "soap:Client",
                        "Server did not recognize the value of HTTP Header SOAPAction: " + name + ".");
                return;
            }
        }
        // The xs:schema element is sent empty, and rows carry no diffgr:id or msdata:rowOrder
        // attributes. A .NET DataSet reply describes every table and column in its schema and tags
        // each row with both attributes, so only clients that read the row elements directly can
        // use this reply.
        send(ex, 200, "text/xml; charset=utf-8", envelope("<" + name
                + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>"
                + "<xs:schema id=\"NewDataSet\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>"
                + "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
                + "<NewDataSet xmlns=\"\">" + rows + "</NewDataSet></diffgr:diffgram></" + name
                + "Result></" + name + "Response>"));
    }

    private static Element bodyElement(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml))
                .getDocumentElement();
        for (Node b = envelope.getFirstChild(); b != null; b = b.getNextSibling()) {
            if (b instanceof Element && "Body".equals(b.getLocalName()) && SOAP.equals(b.getNamespaceURI())) {
                for (Node m = b.getFirstChild(); m != null; m = m.getNextSibling()) {
                    if (m instanceof Element) {
                        return (Element) m;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no element in soap:Body");
    }

    private static boolean matches(Map<String, String> row, Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!row.get(k).equals(p.get(k))) {
                return false;
            }
        }
        return true;
    }

    private List<Map<String, String>> questionsOf(Map<String, String> chapter) {
        return questions.stream()
                .filter(q -> q.get("ChapterCode").equals(chapter.get("ChapterCode"))).toList();
    }

    private static void element(StringBuilder sb, String name, String text) {
        sb.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static void fault(HttpExchange ex, String code, String message) throws IOException {
        StringBuilder sb = new StringBuilder("<soap:Fault>");
        element(sb, "faultcode", code);
        element(sb, "faultstring", message);
        send(ex, 500, "text/xml; charset=utf-8", envelope(sb.append("<detail/></soap:Fault>").toString()));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
