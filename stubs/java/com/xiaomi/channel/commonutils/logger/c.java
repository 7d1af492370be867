// Stand-in for Xiaomi push's LoggerInterface (shortened to commonutils.logger.c).
package com.xiaomi.channel.commonutils.logger;

public interface c {
    void log(String content);

    void log(String content, Throwable t);
}
