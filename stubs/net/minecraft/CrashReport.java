// Stand-in for Minecraft, written from this mod's calls: the report of a crash: what the game was doing, the exception
// and the system details.
package net.minecraft;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final SystemReport systemReport = new SystemReport();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable exception, String title) {
        return new CrashReport(title, exception);
    }

    public SystemReport getSystemReport() {
        return systemReport;
    }

    public String getFriendlyReport() {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        StringBuilder builder = new StringBuilder("---- Minecraft Crash Report ----\n\nDescription: ").append(title)
                .append("\n\n").append(trace).append('\n');
        systemReport.appendToCrashReportString(builder);
        return builder.toString();
    }
}
