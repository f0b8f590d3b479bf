// Stand-in for FFmpegKit (not served; native ffmpeg can't run here): cuts -ss .. -to of an MP4 by stream copy (mp4parser); other commands fail.
package com.arthenica.ffmpegkit;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpegKit {
    /** ffmpeg options that take no value; every other option takes one. */
    private static final List<String> FLAGS = Arrays.asList("-y", "-n", "-noaccurate_seek", "-an", "-vn", "-sn", "-dn",
            "-nostdin", "-hide_banner");

    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        try {
            trim(arguments);
            session.complete(new ReturnCode(ReturnCode.SUCCESS), null);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            // Every failure here, a bad argument included, gives return code 1 and a Java stack
            // trace; FFmpegKit itself leaves the fail stack trace null when ffmpeg just exits with
            // an error, filling it only when the call throws.
            session.complete(new ReturnCode(1), trace.toString());
        }
        return session;
    }

    private static void trim(String[] arguments) throws IOException {
        Double start = null;
        Double end = null;
        String input = null;
        String output = null;
        boolean overwrite = false;
        for (int i = 0; i < arguments.length; i++) {
            String argument = arguments[i];
            if (!argument.startsWith("-") || argument.length() == 1) {
                output = argument;
            } else if (argument.equals("-y")) {
                overwrite = true;
            } else if (!FLAGS.contains(argument)) {
                if (i + 1 >= arguments.length) {
                    throw new IllegalArgumentException("Option " + argument + " needs a value");
                }
                String value = arguments[++i];
                // Only -ss, -to and -i are read; any other valued option, such as -t or -c, is
                // skipped with its value, so unlike ffmpeg a duration given by -t is ignored and
                // the output is always a stream copy.
                if (argument.equals("-ss")) {
                    start = parseTime(value);
                } else if (argument.equals("-to")) {
                    end = parseTime(value);
                } else if (argument.equals("-i")) {
                    input = value;
                }
            }
        }
        if (input == null || output == null || output.equals(input)) {
            throw new IllegalArgumentException("Needs -i input and an output file other than the input");
        }
        File outputFile = new File(output);
        if (outputFile.exists() && !overwrite) {
            throw new IOException("File '" + output + "' already exists");
        }
        Movie movie = MovieCreator.build(input);
        List<Track> tracks = new ArrayList<>(movie.getTracks());
        double from = start == null ? 0.0 : start;
        double length = 0.0;
        for (Track track : tracks) {
            length = Math.max(length, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
        }
        if (from >= length) {
            throw new IOException("-ss " + from + " s is past the end of " + input + " (" + length + " s)");
        }
        for (Track track : tracks) {
            long[] syncSamples = track.getSyncSamples();
            if (syncSamples != null && syncSamples.length > 0) {
                from = keyFrameTimeAtOrBefore(track, from);
                break;
            }
        }
        List<Track> clipped = new ArrayList<>();
        for (Track track : tracks) {
            double timescale = track.getTrackMetaData().getTimescale();
            long[] durations = track.getSampleDurations();
            double time = 0.0;
            long firstSample = -1;
            long endSample = durations.length;
            for (int sample = 0; sample < durations.length; sample++) {
                if (firstSample < 0 && time >= from) {
                    firstSample = sample;
                }
                if (end != null && time >= end) {
                    endSample = sample;
                    break;
                }
                time += durations[sample] / timescale;
            }
            if (firstSample >= 0 && firstSample < endSample) {
                clipped.add(new ClippedTrack(track, firstSample, endSample));
            }
        }
        if (clipped.isEmpty()) {
            throw new IOException("The range " + from + " s .. " + end + " s holds no samples of " + input);
        }
        movie.setTracks(clipped);
        Container container = new DefaultMp4Builder().build(movie);
        try (FileOutputStream stream = new FileOutputStream(outputFile)) {
            container.writeContainer(stream.getChannel());
        }
    }

    private static double keyFrameTimeAtOrBefore(Track track, double seconds) {
        double timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        long[] syncSamples = track.getSyncSamples();
        double keyFrameTime = 0.0;
        double time = 0.0;
        int next = 0;
        for (int sample = 0; sample < durations.length && time <= seconds; sample++) {
            if (next < syncSamples.length && syncSamples[next] == sample + 1) {
                keyFrameTime = time;
                next++;
            }
            time += durations[sample] / timescale;
        }
        return keyFrameTime;
    }

    /** ffmpeg's duration syntax: [-][HH:]MM:SS[.m...] or S[.m...]. */
    static double parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        double seconds = 0.0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return negative ? -seconds : seconds;
    }
}
