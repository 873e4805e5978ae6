/*
 * Sends one error report per Throwable as a JSON POST to a fixed endpoint. buildRequest nests the
 * message, the context, metadata from the constructor fields and one frame per stack element into
 * a single string. reportStackTrace writes that string, waits for the response code and swallows
 * any failure.
 */
package com.fullstory.shared;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.messages.GM;
import app.messages.GN;
import app.messages.GO;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

public class BugsnagReporter
{
  private final URL serverEndpoint;
  private final String device;
  private final String osName;
  private final String osVersion;
  private final String context;
  private final String fsVersion;
  private final String orgId;
  private final String currentSessionUrl;
  private final boolean isHans;

  public BugsnagReporter(URL serverEndpoint, String device, String osName, String osVersion, String context, String fsVersion, String orgId, String currentSessionUrl, boolean isHans)
  {
    this.serverEndpoint = serverEndpoint;
    this.device = device;
    this.osName = osName;
    this.osVersion = osVersion;
    this.context = context;
    this.fsVersion = fsVersion;
    this.orgId = orgId;
    this.currentSessionUrl = currentSessionUrl;
    this.isHans = isHans;
  }

  /**
   * If building throws GN, the stack trace is printed and the fields already set are still
   * returned.
   */
  private String buildRequest(String message, StackTraceElement[] elements)
  {
    GO request = new GO();
    try
    {
      request.a("Message", message);
      request.a("Context", this.context);

      GO metaData = new GO();
      GO fsData = new GO();
      GO deviceData = new GO();

      fsData.a("version", this.fsVersion);
      fsData.a("orgId", this.orgId);
      fsData.a("sessionUrl", this.currentSessionUrl);
      fsData.a("isHans", this.isHans ? Boolean.TRUE : Boolean.FALSE);

      deviceData.a("osName", this.osName);
      deviceData.a("osVersion", this.osVersion);
      deviceData.a("device", this.device);

      metaData.a("fs", fsData);
      metaData.a("device", deviceData);

      request.a("MetaData", metaData);

      GM stackTrace = new GM();
      for (int i = 0; i < elements.length; ++i) { StackTraceElement element = elements[i];
        GO frame = new GO();
        frame.a("File", element.getFileName());
        // Method holds StackTraceElement.toString(), which already carries class, method, file and
        // line, e.g. com.x.A.run(A.java:12).
        frame.a("Method", element.toString());
        // getLineNumber is negative when the line is unknown, so such frames send a string like -1
        // or -2.
        frame.a("LineNumber", Integer.toString(element.getLineNumber()));
        stackTrace.a(frame);
      }

      request.a("StackTrace", stackTrace);
    }
    catch (GN e)
    {
      e.printStackTrace();
    }

    return request.toString();
  }

  public void reportStackTrace(Throwable e)
  {
    // A null endpoint turns reporting off before anything is built.
    if (this.serverEndpoint == null) return;
    try
    {
      String payload = buildRequest(e.getMessage(), e.getStackTrace());
      HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(this.serverEndpoint.openConnection());
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/json");
      // The length and the body both come from getBytes() with the default charset, so the two
      // agree.
      connection.setRequestProperty("Content-Length", Integer.toString(payload.getBytes().length));
      connection.setDoOutput(true);

      OutputStream outputStream = connection.getOutputStream();

      WritableByteChannel channel = Channels.newChannel(outputStream);
      try
      {
        channel.write(ByteBuffer.wrap(payload.getBytes()));

        // Reading the response code makes the request complete; its value is ignored.
        connection.getResponseCode();
      }
      finally
      {
        // Runs even if the write fails: it closes the stream and the channel, then drops the
        // connection.
        outputStream.close();
        channel.close();
        connection.disconnect();
      }
    }
    catch (Throwable error)
    {
      // Catching Throwable keeps any failure, including a null e, from reaching the caller.
      error.printStackTrace();
    }
  }
}
