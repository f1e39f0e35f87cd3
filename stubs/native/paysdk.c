/*
 * Stand-in for the billing SDK's native cipher (libpaysdk), for LocalDataDecrpty and DataProcess.
 * Not a real cipher: a plain reversible transform of its own (the text reversed, letters ROT13),
 * which is its own inverse, so Decrypt undoes Encrypt.
 */
#include <jni.h>
#include <stdlib.h>

static jstring transform(JNIEnv *env, jstring input)
{
    if (input == NULL) return NULL;
    jsize length = (*env)->GetStringLength(env, input);
    const jchar *chars = (*env)->GetStringChars(env, input, NULL);
    jchar *out = malloc(sizeof(jchar) * (length + 1));
    for (jsize i = 0; i < length; i++) {
        jchar c = chars[length - 1 - i];
        if (c >= 'a' && c <= 'z') c = 'a' + (c - 'a' + 13) % 26;
        else if (c >= 'A' && c <= 'Z') c = 'A' + (c - 'A' + 13) % 26;
        out[i] = c;
    }
    (*env)->ReleaseStringChars(env, input, chars);
    jstring result = (*env)->NewString(env, out, length);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_mellario_pay_common_util_LocalDataDecrpty_Encrypt(JNIEnv *env, jclass cls, jstring s)
{
    return transform(env, s);
}

JNIEXPORT jstring JNICALL
Java_com_mellario_pay_common_util_LocalDataDecrpty_Decrypt(JNIEnv *env, jclass cls, jstring s)
{
    return transform(env, s);
}

JNIEXPORT jstring JNICALL
Java_com_mellario_payment_android_util_DataProcess_Encrypt(JNIEnv *env, jclass cls, jstring s)
{
    return transform(env, s);
}

JNIEXPORT jstring JNICALL
Java_com_mellario_payment_android_util_DataProcess_Decrypt(JNIEnv *env, jclass cls, jstring s)
{
    return transform(env, s);
}
