/*
 * JNI_ImageBlur: the native side of com.android.util.image.blur.ImageBlur. A box blur of the
 * given radius, run horizontally and then vertically over ARGB pixels, edges clamped.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static void blur_line(const jint *src, jint *dst, int count, int stride, int radius)
{
    int window = radius * 2 + 1;
    long a = 0, r = 0, g = 0, b = 0;
    int i;
    for (i = -radius; i <= radius; i++) {
        int k = i < 0 ? 0 : (i >= count ? count - 1 : i);
        unsigned int p = (unsigned int) src[k * stride];
        a += p >> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
    }
    for (i = 0; i < count; i++) {
        int out = i - radius, in = i + radius + 1;
        unsigned int po, pi;
        dst[i * stride] = (jint) (((a / window) << 24) | ((r / window) << 16)
                | ((g / window) << 8) | (b / window));
        out = out < 0 ? 0 : out;
        in = in >= count ? count - 1 : in;
        po = (unsigned int) src[out * stride];
        pi = (unsigned int) src[in * stride];
        a += (long) (pi >> 24) - (long) (po >> 24);
        r += (long) ((pi >> 16) & 0xff) - (long) ((po >> 16) & 0xff);
        g += (long) ((pi >> 8) & 0xff) - (long) ((po >> 8) & 0xff);
        b += (long) (pi & 0xff) - (long) (po & 0xff);
    }
}

static void blur_pixels(jint *pixels, int w, int h, int radius)
{
    jint *tmp;
    int x, y;
    if (radius < 1 || w < 1 || h < 1) {
        return;
    }
    tmp = (jint *) malloc(sizeof(jint) * w * h);
    if (tmp == NULL) {
        return;
    }
    for (y = 0; y < h; y++) {
        blur_line(pixels + y * w, tmp + y * w, w, 1, radius);
    }
    for (x = 0; x < w; x++) {
        blur_line(tmp + x, pixels + x, h, w, radius);
    }
    free(tmp);
}

JNIEXPORT void JNICALL Java_com_android_util_image_blur_ImageBlur_blurIntArray(
        JNIEnv *env, jclass clazz, jintArray pixels, jint w, jint h, jint radius)
{
    jint *data = (*env)->GetIntArrayElements(env, pixels, NULL);
    if (data == NULL) {
        return;
    }
    blur_pixels(data, w, h, radius);
    (*env)->ReleaseIntArrayElements(env, pixels, data, 0);
}

/* Reads the bitmap's pixels through its own getPixels and writes them back with setPixels. */
JNIEXPORT void JNICALL Java_com_android_util_image_blur_ImageBlur_blurBitMap(
        JNIEnv *env, jclass clazz, jobject bitmap, jint radius)
{
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    if (pixels == NULL) {
        return;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
            pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    Java_com_android_util_image_blur_ImageBlur_blurIntArray(env, clazz, pixels, w, h, radius);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
            pixels, 0, w, 0, 0, w, h);
    (*env)->DeleteLocalRef(env, pixels);
}
