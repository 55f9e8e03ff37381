// Stand-in for the game's login server (not rebuilt): on 127.0.0.1, it answers every request with
// 200 and a body that repeats the username and session parameters it was sent.
// On its own: java -cp target/classes loginserver.LoginServer 18080
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class LoginServer
{
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				StringBuilder body = new StringBuilder();
				for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
				{
					if (pair.startsWith("username=") || pair.startsWith("session="))
					{
						body.append(body.length() > 0 ? "&" : "").append(pair);
					}
				}
				byte[] bytes = body.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]));
	}
}
