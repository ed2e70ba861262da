/*
 * Collects one request's fields on a per-thread instance and writes them out as a single data
 * point. Callers take the thread's instance with get, fill it through the setters as work
 * proceeds, call log to emit it, and call close to detach it from the thread. Fields stay set
 * across log calls until close. A later get then starts from a fresh instance with every field
 * empty.
 */
package com.pelnetro.dzzz.logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DatePointLogger {
/**
 * Comes from LoggerAdapterFactory, which caches one adapter per class, so all instances share it
 * unless setLogger replaces it.
 */
private LoggerAdapter logger = LoggerAdapterFactory.getLogger(DatePointLogger.class);
    
    /**
     * Holds at most one instance per thread. Without close, the instance and its values stay with
     * the thread, so a reused thread sees the previous values.
     */
    private final static ThreadLocal<DatePointLogger> loggers = new ThreadLocal<DatePointLogger>();
    private String bigType;// 操作大类型
    private String smallType;// 操作小类型
    private long beginTime;// 执行开始时间
    private String parameters;// 请求控制层参数
    private String viewName;// 模版名称
    private String data;// 输出数据
    private Throwable throwable;// 错误
    private String browsertype;// 浏览器类型
    
    /**
     * Creates the thread's instance on first call and returns that same one afterwards; the
     * private constructor makes this the only way to obtain one.
     */
    public static DatePointLogger get() {
        DatePointLogger datePoint = loggers.get();
        if (datePoint != null) {
            return datePoint;
        }
        datePoint = new DatePointLogger();
        loggers.set(datePoint);
        return datePoint;
    }
    
    private DatePointLogger() {
    }
    
    public void close() {
        loggers.remove();
    }
    
    /**
     * Reads the fields as they are now, so the setters must run first. Any exception while
     * building or writing the point is caught and passed to logger.error, so it never reaches the
     * caller.
     */
    public void log(String outParameter) {
        try {
            // Elapsed time is the current time minus beginTime, so setBeginTime must be called
            // first; left at 0, it records milliseconds since the epoch.
            DataPoint dataPoint = LOG.createDataPoint();
            
            // 大类型
            dataPoint.bigType(this.bigType);
            
            // 小类型
            dataPoint.smallType(this.smallType);
            // 用时
            dataPoint.putLong(DataPoint.CountType.COUNT0, System.currentTimeMillis() - this.beginTime);
            
            // 请求控制层参数
            dataPoint.putText(DataPoint.TextType.TEXT0, this.parameters);
            
            //浏览器类型
            dataPoint.putKeyword(DataPoint.KeywordType.KEY2, this.browsertype);
            
            // 控制层输出视图名称
            dataPoint.putKeyword(DataPoint.KeywordType.KEY0, this.viewName);
            
            // 控制层输出
            if (outParameter != null) {
                // outParameter decides whether data is written: null or "0" writes it, and any
                // other value leaves it out, so "1" omits the output text.
                if ("0".equals(outParameter)) {
                    dataPoint.putText(DataPoint.TextType.TEXT2, this.data);
                }
            } else {
                dataPoint.putText(DataPoint.TextType.TEXT2, this.data);
            }
            
            // 异常
            dataPoint.putText(DataPoint.TextType.TEXT3, this.printStackTraceToString(this.throwable));
            
            dataPoint.log();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
    
    /**
     * Renders the full stack trace, causes included, as text; null in gives null out.
     */
    private String printStackTraceToString(Throwable throwable) {
        if (throwable == null)
            return null;
        
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw, true));
        return sw.getBuffer().toString();
    }
    
    /**
     * @return the logger
     */
    public LoggerAdapter getLogger() {
        return logger;
    }
    
    /**
     * @param logger
     *            the logger to set
     */
    public void setLogger(LoggerAdapter logger) {
        this.logger = logger;
    }
    
    public long getBeginTime() {
        return beginTime;
    }
    
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
    
    public String getParameters() {
        return parameters;
    }
    
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
    
    public String getViewName() {
        return viewName;
    }
    
    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
    
    public Throwable getThrowable() {
        return throwable;
    }
    
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
    
    public String getData() {
        return data;
    }
    
    public void setData(String data) {
        this.data = data;
    }
    
    public String getBigType() {
        return bigType;
    }
    
    public void setBigType(String bigType) {
        this.bigType = bigType;
    }
    
    public String getSmallType() {
        return smallType;
    }
    
    public void setSmallType(String smallType) {
        this.smallType = smallType;
    }
    
    public String getBrowsertype() {
        return browsertype;
    }
    
    public void setBrowsertype(String browsertype) {
        this.browsertype = browsertype;
    }
}
