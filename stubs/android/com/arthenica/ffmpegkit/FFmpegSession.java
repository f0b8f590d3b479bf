// Stand-in for FFmpegKit's FFmpegSession: one run of FFmpegKit's stand-in.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private ReturnCode returnCode;
    private String failStackTrace;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void complete(ReturnCode returnCode, String failStackTrace) {
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
