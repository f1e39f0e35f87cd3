/*
 * Stand-in for the native game (libgame): no engine, no scripts. It logs each event and call
 * that Java hands to the engine through android.util.Log (tag "libgame") and returns 0.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void log_line(JNIEnv *env, const char *what, jstring first, jstring second)
{
    const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : "";
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    size_t size = strlen(what) + strlen(a) + (b ? strlen(b) : 0) + 3;
    char *line = malloc(size);
    snprintf(line, size, b ? "%s %s %s" : "%s %s", what, a, b);
    if (first) (*env)->ReleaseStringUTFChars(env, first, a);
    if (second) (*env)->ReleaseStringUTFChars(env, second, b);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libgame"),
                                (*env)->NewStringUTF(env, line));
    free(line);
}

JNIEXPORT jint JNICALL
Java_com_mellario_fengyun_guaji_GameActivity_onCCActivityEvent(JNIEnv *env, jclass cls, jstring message)
{
    log_line(env, "onCCActivityEvent", message, NULL);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_mellario_fengyun_guaji_GameActivity_onCCCallFunc(JNIEnv *env, jclass cls, jstring key, jstring args)
{
    log_line(env, "onCCCallFunc", key, args);
    return 0;
}
