/*
 * Maps log level names to ascending numeric ranks, so that a name parsed case-insensitively can be
 * compared against a configured threshold.
 */
package com.pelnetro.dzzz.logger;

public enum LoggerLevelEnum {
    /**
     * The check method compares only these ranks, which rise by one from TRACE to ERROR.
     */
    TRACE("TRACE", 1000),
    DEBUG("DEBUG", 1001),
    INFO("INFO", 1002),
    WARN("WARN", 1003),
    ERROR("ERROR", 1004);

    LoggerLevelEnum(String level, Integer index) {
        this.level = level;
        this.index = index;
    }

    private String level;
    private Integer index;

    public String getLevel() {
        return level;
    }

    public Integer getIndex() {
        return index;
    }

    // Unknown level names fall back to ERROR
    public static LoggerLevelEnum get(String level) {
        for (LoggerLevelEnum e : LoggerLevelEnum.values()) {
            // Upper-casing lets "warn" match WARN; a null level throws NullPointerException
            // instead of falling back.
            if (e.getLevel().equals(level.toUpperCase())) {
                return e;
            }
        }
        return LoggerLevelEnum.ERROR;
    }

    // True when level is at or above the configured loggerLevel
    public static boolean check(LoggerLevelEnum loggerLevel, LoggerLevelEnum level) {
        // For example, with INFO configured (1002), DEBUG (1001) gives false and is filtered out.
        return level.index >= loggerLevel.index;
    }
}
