/*
 * Callable that turns one client report into bytes. It writes the report through the given
 * EntitySerializer into an in-memory stream, using the SerializationDefaults charset. Because it
 * is a Callable, the work can be handed to an executor.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

public final class ClientReportSerializer implements Callable {

  public final io.sentry.clientreport.b options;
  public final EntitySerializer report;

  public ClientReportSerializer(EntitySerializer serializer, io.sentry.clientreport.b clientReport) {
    this.report = serializer;
    this.options = clientReport;
  }

  @Override
  public final Object call() throws IOException {
    // Going by the constructor, report holds the serializer and options holds the client report.
    EntitySerializer serializer = this.report;
    io.sentry.clientreport.b clientReport = this.options;
    // The writer wraps the byte stream with a 512-char buffer. Try-with-resources closes both,
    // even when serialize throws, and the IOException then propagates out of call.
    try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Writer writer =
            new BufferedWriter(new OutputStreamWriter(stream, SerializationDefaults.CHARSET), 512)) {
      serializer.serialize(clientReport, writer);
      return stream.toByteArray();
    }
  }
}
