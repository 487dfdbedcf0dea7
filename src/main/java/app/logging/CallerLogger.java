/*
 * Finds the first frame on the current call stack that has a known line and lies outside the
 * logging configuration class, and builds a "(file:line) message" string for it. The method always
 * returns false.
 */
package app.logging;

import logger.LogConfig;

import logfilter.LogFilter;

public final class CallerLogger implements LogFilter {
    @Override
    public boolean log(CharSequence msg) {
        if (!LogConfig.isLogEnabled()) return false;
        // A new Throwable captures the stack at this point. Index 0 is this method and index 1 its
        // direct caller, so the scan starts at 2.
        final StackTraceElement[] traces = new Throwable().getStackTrace();
        // 查找第一个不属于日志类的调用位置
        for (int index = 2; traces.length > 2 && index < traces.length; index++) {
            final int line = traces[index].getLineNumber();
            final String className = traces[index].getClassName();
            // A line number of zero or less means the frame has no line info, for example native
            // frames. Names that start with LogConfig's name, including its nested classes, are
            // skipped too.
            if (line > 0 && !className.startsWith(LogConfig.class.getName())) {
                final String filename = traces[index].getFileName();
                new StringBuilder().append('(').append(filename).append(':').append(line).append(')')
                        .append(' ').append(msg.toString());
                break;
            }
        }
        return false;
    }
}
