/*
 * Sends one HTTP/1.1 GET or POST over a plain Socket or an SSLSocket and collects the reply.
 * configure parses a "METHOD url json" string into the shared maps requestInfo, queryParams,
 * bodyParams and headers, then starts a RefreshTask thread with this instance. sendRequest runs
 * validarPeticion to fill in defaults and resolve the host, opens the connection, writes the text
 * from buildRequest and passes the input stream to readResponse. readResponse collects the bytes
 * and uses parseHeaders to fill responseHeaders and find where the body starts; decodeBody then
 * turns the raw body into responseBody, undoing chunking and gzip. Progress and failures reach the
 * subclass through onStatus codes, not through thrown exceptions.
 */
package app.http.client;

import logging.ErrorLogger;

import app.tasks.RefreshTask;

import app.analytics.GzipDecompressor;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Subclasses supply onStatus, the only abstract member, and receive through it every status code
 * that configure and sendRequest report.
 */
public abstract class RawHttpClient
{
	/**
	 * Set by readResponse from decodeBody; it stays null when decoding fails or when the reply has
	 * neither chunked Transfer-Encoding nor Content-Length.
	 */
	public byte[]        responseBody;
	public HashMap headers;
	/**
	 * Holds String values under the keys "method", "protocolo", "hostname", "port", "path" and
	 * "Ip"; configure fills it and validarPeticion completes it.
	 */
	public HashMap requestInfo;
	public HashMap queryParams;
	/**
	 * Only putRequestValue writes here, and only for the "path" key.
	 */
	public HashMap pathValues;
	public HashMap bodyParams;
	public HashMap responseHeaders;
	
	/**
	 * Both values are in milliseconds and are applied in sendRequest; configure replaces them only
	 * with values in the ranges 1..60000 and 1..120000.
	 */
	public int v_connentionTimeout = 10000;
	public int v_readTimeout       = 30000;

	public RawHttpClient()
	{
		try
		{
			this.headers         = new HashMap();
			this.requestInfo     = new HashMap();
			this.queryParams     = new HashMap();
			this.pathValues      = new HashMap();
			this.bodyParams      = new HashMap();
			this.responseHeaders = new HashMap();
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
	}

	/**
	 * Returns 1 when the request is ready, 0 when requestInfo is null, holds fewer than two
	 * entries or throws, -1 when there is no hostname and no non-empty Ip, and -2 when the DNS
	 * lookup fails; it writes its defaults into requestInfo and headers.
	 */
	public final int validarPeticion()
	{
		// A. Si no tenemos parametros se retorna cero
		if (this.requestInfo == null)
		{return 0;}
		try
		{
			// For example, a map holding only "method" returns 0 here before any lookup.
			if (this.requestInfo.size() < 2)
			{return 0;}

			// B. Tenemos el hostname
			if (this.requestInfo.containsKey("hostname") && !this.requestInfo.get("hostname").equals(""))
			{
				// B.1. Obtenemos la resoluion DNS
				final String strServidorDestino = (String) this.requestInfo.get("hostname");

				String serverIp = null;
				try
				{
					// The lookup runs on every call, and the resolved address replaces "Ip", so
					// connect uses the address while the hostname still feeds the Host header and
					// the certificate check.
					InetAddress ia = InetAddress.getByName(strServidorDestino);
					serverIp = ia.getHostAddress();
				}
				catch (final UnknownHostException ex)
				{
					Log.getStackTraceString(ex);
					ErrorLogger.logError();
				}

				if (serverIp == null)
				{return -2;}
				this.requestInfo.put("Ip", serverIp);
			}
			else
			{
				if (this.requestInfo.containsKey("Ip"))
				{
					if (this.requestInfo.get("Ip").equals(""))
					{return -1;}
				}
				else
				{return -1;}
			}

			// C.Method 
			if (this.requestInfo.containsKey("method"))
			{
				// Any method other than GET or POST is rewritten to GET.
				if (!this.requestInfo.get("method").equals("GET") && !this.requestInfo.get("method").equals("POST")){this.requestInfo.put("method", "GET");}
			}else{this.requestInfo.put("method", "GET");}
			
			// 4. Protocolo
			if (this.requestInfo.containsKey("protocolo"))
			{
				if (!this.requestInfo.get("protocolo").equals("http") && !this.requestInfo.get("protocolo").equals("https")){this.requestInfo.put("protocolo", "http");}
			}
			else
			{this.requestInfo.put("protocolo", "http");}
			
			// 5. Puerto
			if (this.requestInfo.containsKey("port"))
			{
				// This step runs after the protocol step because the default port depends on it; a
				// port such as "abc" is replaced with "443" under https and "80" otherwise.
				if (ErrorLogger.validateNumber((String) this.requestInfo.get("port")) != 1)
				{
					if (this.requestInfo.get("protocolo").equals("https"))
					{this.requestInfo.put("port", "443");}
					else
					{this.requestInfo.put("port", "80");}
				}
			}
			else
			{
				if (this.requestInfo.get("protocolo").equals("https"))
				{this.requestInfo.put("port", "443");}
				else
				{this.requestInfo.put("port", "80");}
			}

			// 6. Path
			if (!this.requestInfo.containsKey("path")){this.requestInfo.put("path", "/");}

			// 7. Headers obligatorios
			if (!this.headers.containsKey("Access-Control-Allow-Origin"))
			{
				// Headers supplied through configure are kept; only missing ones get these
				// defaults.
				if (this.requestInfo.containsKey("hostname") || !this.requestInfo.get("hostname").equals(""))
				{this.headers.put("Access-Control-Allow-Origin", this.requestInfo.get("hostname"));}
			}
			if (!this.headers.containsKey("Host"))
			{
				if (this.requestInfo.containsKey("hostname") || !this.requestInfo.get("hostname").equals(""))
				{this.headers.put("Host", this.requestInfo.get("hostname"));}
			}
			if (!this.headers.containsKey("Connection"))
			{this.headers.put("Connection", "keep-alive");}
			if (!this.headers.containsKey("Accept-Encoding"))
			{this.headers.put("Accept-Encoding", "gzip, deglate");}
			if (!this.headers.containsKey("Content-Type"))
			{this.headers.put("Content-Type", "text/plain; charset=utf-8");}

			return 1;
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
		return 0;
	}

	/**
	 * Status codes: 3 valid or -3 invalid request, 4 connected or -4 not connected, 5 reply read
	 * or -5 not read, -41 when writing or reading throws, and -31 for any other exception.
	 */
	public final void sendRequest()
	{
		try
		{
			// A. Evaluar si la petición es válida
			if (validarPeticion() == 1)
			{this.onStatus(3);}
			else
			{
				this.onStatus(-3);
				return;
			}

			// B. Creando el Socket
			BufferedWriter request = null;
			BufferedInputStream response;
			Socket v_clientSocket      = null;
			SSLSocket v_sslClientSocket = null;
			boolean socketCreated      = true;
			
			// Both branches connect to the "Ip" and "port" values prepared by validarPeticion, and
			// the port text is parsed with Integer.valueOf.
			if (((String) this.requestInfo.get("protocolo")).equals("https"))
			{
				try
				{
					SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
					v_sslClientSocket        = (SSLSocket) factory.createSocket();
					// The read timeout is set before connecting, while the connect timeout is
					// passed to connect on its own, so each limit applies to its own phase.
					v_sslClientSocket.setSoTimeout(v_readTimeout);
					v_sslClientSocket.connect(new InetSocketAddress((String) this.requestInfo.get("Ip"), Integer.valueOf((String) this.requestInfo.get("port")).intValue()), v_connentionTimeout);
					// The handshake is forced here so that a TLS failure, or a certificate that
					// names another host than the request's, shows up as -4 (socket not created)
					// and not as a failure while writing.
					v_sslClientSocket.startHandshake();
					// The name checked against the certificate is the hostname when one is set,
					// otherwise the IP text, using the platform's default HostnameVerifier.
					String host = this.requestInfo.containsKey("hostname") && !this.requestInfo.get("hostname").equals("") ? (String) this.requestInfo.get("hostname") : (String) this.requestInfo.get("Ip");
					if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, v_sslClientSocket.getSession()))
					{throw new SSLPeerUnverifiedException("Certificate does not match " + host);}
					request = new BufferedWriter(new OutputStreamWriter(v_sslClientSocket.getOutputStream()));
				}
				catch (Exception e)
				{socketCreated = false;}
			}
			else
			{
				try
				{
					v_clientSocket = new Socket();
					v_clientSocket.setSoTimeout(v_readTimeout);
					v_clientSocket.connect(new InetSocketAddress((String) this.requestInfo.get("Ip"), Integer.valueOf((String) this.requestInfo.get("port")).intValue()), v_connentionTimeout);
					request = new BufferedWriter(new OutputStreamWriter(v_clientSocket.getOutputStream()));
				}
				catch (Exception e)
				{socketCreated = false;}
			}

			// C. Hacer la petición
			if (socketCreated)
			{
				this.onStatus(4);

				try
				{
					// C.2 Realizando la petición
					request.write(buildRequest());
					request.flush();

					// The reply is read from the same socket the request was written to.
					if (((String) this.requestInfo.get("protocolo")).equals("https"))
					{response = new BufferedInputStream(v_sslClientSocket.getInputStream());}
					else
					{response = new BufferedInputStream(v_clientSocket.getInputStream());}
					
					// C.3 Validar el estado de la solicitud
					if (readResponse(response))
					{this.onStatus(5);}  
					else
					{this.onStatus(-5);} 

					response.close();
				}
				catch (Exception e)
				{
					this.onStatus(-41);
					Log.getStackTraceString(e);
					ErrorLogger.logError();
				}
			}
			else
			{this.onStatus(-4);}

			//D. Cerrar el socket
			try
			{
				// The closing runs after both success and failure, and each close is guarded by a
				// null check because either socket may not exist.
				if (request != null){request.close();}

				if (v_clientSocket != null){v_clientSocket.close();}

				if (v_sslClientSocket != null){v_sslClientSocket.close();}
			}
			catch (Exception e2)
			{
				Log.getStackTraceString(e2);
				ErrorLogger.logError();
			}
		}
		catch (Exception e)
		{
			this.onStatus(-31);
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
	}

	/**
	 * Timeouts out of range, zero or negative leave the previous value, so 90000 for the connect
	 * timeout keeps 10000; when request is null the maps are left untouched and no thread starts.
	 */
	public final void configure(int connetionTimeout, int readTimeout, String request, String headers)
	{
		try
		{
			// 1.Agregando connetion timeout
			if (connetionTimeout > 0)
			{
				if (connetionTimeout > 60000){}
				else
				{
					this.v_connentionTimeout = connetionTimeout;
				}
			}

			// 2.Agregando read timeout
			if (readTimeout > 0)
			{
				if (readTimeout > 120000){}
				else
				{
					this.v_readTimeout = readTimeout;
				}
			}
			
			// 3.Creamos arreglo que almacena la informacion de la solicitud
			if (request != null)
			{
				String[] arr = request.split(" ", 3);
			
				// 3.Reiniciamos todos los ajustes
				this.headers.clear();
				this.requestInfo.clear();
				this.queryParams.clear();
				this.pathValues.clear();
				this.bodyParams.clear();
				this.responseHeaders.clear();

				
				if (arr.length >= 1)
				{
					// 3.1 Verificamos si es get
					if (arr[0].equals("GET"))
					{this.putRequestValue("method", "GET");}
					else if (arr[0].equals("POST"))
					{this.putRequestValue("method", "POST");}
					else
					{this.putRequestValue("method", "GET");}
					
					// 3.2 Ahora recuperamos el path y todos los datos que nos interesan 
					if (arr.length >= 2)
					{
						// Quitamos el protocolo en caso se encuentre presente
						int histOrProt = arr[1].indexOf("://");
						// The index must be above zero, so a URL starting with "://" or lacking it
						// returns without reporting any status.
						if (histOrProt > 0)
						{
							String protocolo = arr[1].substring(0, histOrProt);

							// Integra el protocolo http y https
							if (protocolo.equals("http"))
							{this.putRequestValue("protocolo", "http");}
							else if (protocolo.equals("https"))
							{this.putRequestValue("protocolo", "https");}
							else
							{this.putRequestValue("protocolo", "http");}

							// Recuperamos el host name y el puerto
							histOrProt = histOrProt + 3;

							int indOfDoublePoint;
							int indOfSlash;
							int indOfQuestion;

							// The searches start after "://", so the colon of the scheme is never
							// taken for a port separator.
							indOfDoublePoint = arr[1].indexOf(":", histOrProt);
							indOfSlash       = arr[1].indexOf("/", histOrProt);
							indOfQuestion    = arr[1].indexOf("?", histOrProt);

							// Realizamos las validaciones para saber si nos toca getHosntamMe get Host name
							if (indOfSlash > 0)
							{
								// A colon after the first slash belongs to the path, so it is
								// discarded as a port separator.
								if (indOfDoublePoint > 0 && indOfDoublePoint > indOfSlash)
								{indOfDoublePoint = -1;}
								if (indOfQuestion > 0 && indOfSlash > indOfQuestion)
								{return;}
							}
							else
							{
								if (indOfQuestion > 0)
								{
									if (indOfDoublePoint > 0 && indOfDoublePoint > indOfQuestion)
									{return;}
								}
							}

							// Analizamos el host y el puerto
							String strQueryString = null;

							if (indOfSlash > 0)
							{
								if (indOfDoublePoint > 0 && indOfDoublePoint < indOfSlash)// host:puerto
								{
									this.putRequestValue("hostname", arr[1].substring(histOrProt, indOfDoublePoint));
									this.putRequestValue("port", arr[1].substring(indOfDoublePoint + 1, indOfSlash));
								}
								else//host
								{this.putRequestValue("hostname", arr[1].substring(histOrProt, indOfSlash));}

								if (indOfQuestion > 0)
								{
									this.putRequestValue("path", arr[1].substring(indOfSlash,indOfQuestion));
									strQueryString = arr[1].substring(indOfQuestion);
								}
								else
								{this.putRequestValue("path", arr[1].substring(indOfSlash));}
							}
							else
							{
								if (indOfQuestion > 0)
								{
									if (indOfDoublePoint > 0 && indOfDoublePoint < indOfQuestion)// host:puerto
									{
										this.putRequestValue("hostname", arr[1].substring(histOrProt, indOfDoublePoint));
										this.putRequestValue("port", arr[1].substring(indOfDoublePoint + 1, indOfQuestion));
									}
									else//host
									{this.putRequestValue("hostname", arr[1].substring(histOrProt, indOfQuestion));}
									strQueryString = arr[1].substring(indOfQuestion);
								}
								else
								{
									if (indOfDoublePoint > 0)// host:puerto
									{
										this.putRequestValue("hostname", arr[1].substring(histOrProt, indOfDoublePoint));
										this.putRequestValue("port", arr[1].substring(indOfDoublePoint + 1));
									}
									else//host
									{this.putRequestValue("hostname", arr[1].substring(histOrProt));}
								}
							}

							// Analizamos el query_string
							if (strQueryString != null)
							{
								// The leading "?" is dropped first. A pair without "=" is kept
								// as its name with an empty value.
								String[] arrQueryString = strQueryString.substring(1).split("&");
								// Pairs go into a HashMap, so a repeated name keeps its last
								// value: ?a=1&a=2 gives a="2".
								for (int i = 0; i < arrQueryString.length; i++)
								{
									int separador = arrQueryString[i].indexOf('=');
									this.queryParams.put(separador < 0 ? arrQueryString[i] : arrQueryString[i].substring(0, separador), separador < 0 ? "" : arrQueryString[i].substring(separador + 1));
								}
							}
						}
						else
						{return;}
					}
					else
					{return;}

					// Agregamos los parámetros que se enviarán si es que se hace por Post
					if (arr.length >= 3)
					{
						// When parseJson returns null, no body parameters are added; every value
						// is stored through toString, so a number such as 5 becomes "5" and a
						// nested object becomes its JSON text.
						JSONObject arrParams = ErrorLogger.parseJson(arr[2]);
						if (arrParams != null)
						{
							Iterator it = arrParams.keys();
							// The key iterator is advanced once per loop step, length() times in
							// all.
							for (int i = 0; i < arrParams.length(); i++)
							{
								String key = (String) it.next();
								this.bodyParams.put(key, arrParams.get(key).toString());
							}
						}
					}

					// Agregamos las cabeceras que se enviarán en la petición
					if (headers != null)
					{
						// Headers are added after the maps are cleared, so they replace any
						// earlier ones and validarPeticion later adds only defaults that are
						// missing.
						JSONObject arrHeaders = ErrorLogger.parseJson(headers);
						if (arrHeaders != null)
						{
							// Agregamos el arreglo como headers
							Iterator it = arrHeaders.keys();
							for (int i = 0; i < arrHeaders.length(); i++)
							{
								String key = (String) it.next();
								this.headers.put(key, arrHeaders.get(key).toString());
							}
						}
					}

					// Validamos y alistamos todo para envio request.
					try
					{
				        
						// Ejecutamos la tarea en un hilo aparte
						Thread validacionApp = new Thread(new RefreshTask(this ,12));
						validacionApp.start();
						//  Retornamos Abierto para estado de APP
						this.onStatus(1);
					}
					catch (Exception e)
					{
						this.onStatus(-1);
						Log.getStackTraceString(e);
						ErrorLogger.logError();
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
	}

	
	/**
	 * It may be called from whichever thread runs configure or sendRequest.
	 */
	abstract public void onStatus(int status);

	public final String getResponseText(){return ErrorLogger.bytesToString(responseBody);}

	public final String getResponseString(){return ErrorLogger.bytesToString(responseBody);}

	public final HashMap getResponseHeaders()
	{
		try
		{return this.responseHeaders;}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
		return null;
	}

	public final void putRequestValue(String k, String v)
	{
		try
		{
			this.requestInfo.put(k, v);
			if (k.equals("path"))
			{this.pathValues.put(k, v);}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
	}

	/**
	 * Returns "" when there are no parameters, otherwise "?a=1&b=2" in HashMap iteration order,
	 * with names and values inserted as stored and no encoding applied here.
	 */
	public final String buildQuery()
	{
		String ret = "";
		try
		{
			String key[] = (String[]) this.queryParams.keySet().toArray(new String[0]);
			for (int i = 0; i < this.queryParams.size(); i++)
			{
				if (i == 0)
				{ret += "?" + key[i] + "=" + this.queryParams.get(key[i]);}
				else
				{ret += "&" + key[i] + "=" + this.queryParams.get(key[i]);}
			}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
		}
		return ret;
	}

	/**
	 * Builds the request line, one "Name: value" line per header and a blank line, then for POST
	 * the JSON body; on an exception it returns null.
	 */
	public final String buildRequest()
	{
		String ret = null;
		try
		{
			// 1.Agregando primera linea, la request line
			if (((String) this.requestInfo.get("method")).equals("GET"))
			{
				String path = (String) requestInfo.get("path");
				ret         = "GET " + path + buildQuery() + " HTTP/1.1\r\n";
			}
			else if (((String) this.requestInfo.get("method")).equals("POST"))
			{
				String path = (String) requestInfo.get("path");
				ret         = "POST " + path + buildQuery() + " HTTP/1.1\r\n";
			}
			else
			{ret = "";}

			// 2.Agregando las cabeceras
			String key[] = (String[]) this.headers.keySet().toArray(new String[0]);
			for (int i = 0; i < this.headers.size(); i++)
			{ret += key[i] + ": " + this.headers.get(key[i]) + "\r\n";}
			
			// 3.Agregando las parametros si la petición es por post
			if (((String) this.requestInfo.get("method")).equals("POST"))
			{
				// 3.1 Content-Length
				ret += "Content-Length: ";
				// The body JSON is built once only to count its bytes: {"k":"v"} gives
				// "Content-Length: 9", and empty bodyParams give {} and 2.
				String contentLength = "";
				try
				{
					// Realizar una copia de HashMap a objeto JSON
					JSONObject obj = new JSONObject();
					String mapKey[] = (String[]) this.bodyParams.keySet().toArray(new String[0]);
					for (int i = 0; i < this.bodyParams.size(); i++)
					{obj.put(mapKey[i], this.bodyParams.get(mapKey[i]));}
					contentLength += obj.toString();
				}
				catch (Exception e){try{Log.getStackTraceString(e); ErrorLogger.logError();} catch (Exception e2){Log.getStackTraceString(e2); ErrorLogger.logError();}}
				ret += contentLength.getBytes().length + "\r\n";
				
				// 3.2 Content-Type, si en el request no esta seteado se da por darle de forma generica
				if (!this.headers.containsKey("Content-Type") && this.bodyParams.size() > 0)
				{ret += "Content-Type: application/x-www-form-urlencoded\r\n";}
				
				// 3.3 Salto de linea  
				ret += "\r\n";
				
				// 3.4 El Body parameters
				try
				{
					// The body is rebuilt the same way as for the length, so the Content-Length
					// value and the bytes sent come from the same map.
					JSONObject obj = new JSONObject();
					String mapKey[] = (String[]) this.bodyParams.keySet().toArray(new String[0]);
					for (int i = 0; i < this.bodyParams.size(); i++)
					{obj.put(mapKey[i], this.bodyParams.get(mapKey[i]));}
					ret += obj.toString();
				}
				catch (Exception e){try{Log.getStackTraceString(e); ErrorLogger.logError();} catch (Exception e2){Log.getStackTraceString(e2); ErrorLogger.logError();}}
			}
			else
			{ret += "\r\n";}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
			return null;
		}

		return ret;
	}

	/**
	 * Returns the offset of the first body byte, 0 when the blank line is not yet in the buffer,
	 * and -1 on an exception; for "HTTP/1.1 200 OK\r\nA: b\r\n\r\n" it stores EstHeader, then
	 * A="b", and returns 25.
	 */
	public final int parseHeaders(byte[] src)
	{
		int c = 0;
		try
		{
			for (int i = 0; i < src.length; i++)
			{
				/**
				 * crlf crlf 
				 */
				if (src[i] == 13 && src[i + 1] == 10 && src[i + 2] == 13 && src[i + 3] == 10)
				{
					String str = new String(Arrays.copyOfRange(src, c, i));
					if (str.indexOf("HTTP/1.1") == 0){this.responseHeaders.put("EstHeader", str);}
					else if (str.indexOf(':') >= 0){this.responseHeaders.put(str.substring(0, str.indexOf(':')), str.substring(str.indexOf(':') + 2));}
					else{this.responseHeaders.put("CadDezconocida", str);}
					// The last header line is stored here because its CRLF is the start of the
					// CRLFCRLF pair.
					return i + 4;
				}
				/**
				 * crlf
				 */
				else if (src[i] == 13 && src[i + 1] == 10)
				{
					String str = new String(Arrays.copyOfRange(src, c, i));
					if (str.indexOf("HTTP/1.1") == 0)
					{this.responseHeaders.put("EstHeader", str);}
					else if (str.indexOf(':') >= 0)
					{this.responseHeaders.put(str.substring(0, str.indexOf(':')), str.substring(str.indexOf(':') + 2));} // ':' y un espacio
					else
					{this.responseHeaders.put("CadDezconocida", str);}
					// The next line starts after the two CRLF bytes; a repeated header name
					// overwrites its earlier value.
					c = i + 2;
				}
			}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
			ErrorLogger.logError();
			return -1;
		}
		return 0;
	}

	/**
	 * init is the body offset from parseHeaders; the chunked branch reads a hex size line, copies
	 * that many bytes, skips their CRLF and stops at size 0, so "4\r\nWiki\r\n0\r\n\r\n" gives
	 * "Wiki".
	 */
	public final byte[] decodeBody(int init, byte[] src)
	{
		byte[] result = null;
		try
		{
			if (this.responseHeaders.containsKey("Transfer-Encoding") && ((String) this.responseHeaders.get("Transfer-Encoding")).equals("chunked"))
			{
				int c         = init;
				int largo     = 0;
				int transfers = 0;
				boolean flag  = false;
				do 
				{
					for(int i = c; i < src.length;i++) 
					{
		    				if(src[i] == 13 && src[i + 1] == 10) 
		    				{
		    					String str = new String(Arrays.copyOfRange(src, c, i));
		    					c     = i + 2;
		    					// A size line that is not pure hex, such as one with a ";"
		    					// extension, throws here, and the method returns null.
		    					largo = Integer.parseInt(str, 16);
		    				    break;
		    				}
					}
					if (largo > 0)
					{			
						// A declared chunk longer than the bytes received throws, and the catch
						// returns null.
						if (largo > src.length - c)
						{throw new IOException("Chunk size exceeds received data");}
						if(result == null) 
						{result=new byte[largo];}
						else 
		                {result = Arrays.copyOf(result, result.length + largo);}
						System.arraycopy(src, c, result, transfers, largo);
						transfers += largo;
						// The extra 2 skips the CRLF after the chunk data, so c lands on the next
						// size line.
						c += largo + 2;
					}
					else 
					{flag = true;}
				} 
				while(!flag);
				
			}
			else if (this.responseHeaders.containsKey("Content-Length"))
			{
				// With Content-Length, every byte from init to the end of the received data is
				// taken as the body.
				result = new byte[src.length - init];
				System.arraycopy(src, init, result, 0, src.length - init);
			}
								    	         
			// Descomprimir gzip si es necesario
			if (this.responseHeaders.containsKey("Content-Encoding") && ((String) this.responseHeaders.get("Content-Encoding")).indexOf("gzip") != -1)
            {
		    	 // Any Content-Encoding that contains "gzip" sends the body through
		    	 // GzipDecompressor, and its output is returned.
		    	 GzipDecompressor v_decompresor = new GzipDecompressor(0x11);
		    	 return v_decompresor.decompress(result);
			}
		}
		catch (Exception e) { Log.getStackTraceString(e); ErrorLogger.logError(); return null;}
		return result;
	} 

	/**
	 * Returns false only when reading throws an IOException; otherwise it returns true even if
	 * decodeBody produced null.
	 */
	public final boolean readResponse(BufferedInputStream response)
	{
		byte[] temp = new byte[1024];
		byte[] result = new byte[1024];
		int recibidos;
		int efectivos = 0;
		int EncHeader = 0;
		boolean flag = false;
		try
		{
			// The loop ends at end of stream or at a break once the body is complete.
			while ((recibidos = response.read(temp)) != -1)
			{
				// Each read brings at most 1024 bytes, so growing by 1024 keeps room: a 1024-byte
				// buffer receiving 1024 bytes grows to 2048.
				if (result.length - 1 <= recibidos + efectivos)
				{result = Arrays.copyOf(result, result.length + 1024);}
				System.arraycopy(temp, 0, result, efectivos, recibidos);
				if(flag==false)
				{EncHeader=parseHeaders(result);
				if(EncHeader>0)
				{flag=true;}}
				
				//Fin de Transmicion  
				if (flag)
				{
					if(this.responseHeaders.containsKey("Transfer-Encoding") && ((String)this.responseHeaders.get("Transfer-Encoding")).equals("chunked"))
					{
						// A chunked reply is complete when the last five bytes received are
						// "0\r\n\r\n".
						if (efectivos + recibidos > 5 && result[efectivos + recibidos - 5] == '0' && result[efectivos + recibidos - 4] == 13 && result[efectivos + recibidos - 3] == 10 && result[efectivos + recibidos - 2] == 13 && result[efectivos + recibidos - 1] == 10)
						{
							efectivos += recibidos;
							break;
						}
					}
					else if (this.responseHeaders.containsKey("Content-Length"))
					{
						// With Content-Length, the reply is complete once the bytes after the
						// header reach it: header offset 25 and length 10 stop at 35 bytes.
						if(efectivos + recibidos - EncHeader >= Integer.parseInt((String)this.responseHeaders.get("Content-Length"))){
							efectivos += recibidos;
							break;
						}
					}
				}
				// This add is skipped on the break paths, which add recibidos themselves before
				// leaving the loop.
				efectivos += recibidos;
			}
		
			if (result.length > efectivos)
			{
				// The copy is cut to the bytes actually received, so decodeBody never sees the
				// unused tail of the buffer.
				byte[] lastRespon = Arrays.copyOf(result, efectivos);
				this.responseBody = this.decodeBody(EncHeader,lastRespon);
			}
			else
			{this.responseBody = this.decodeBody(EncHeader,result);}
		}
		catch (IOException e){Log.getStackTraceString(e); ErrorLogger.logError(); return false;}
		
		return true;

	}

}
