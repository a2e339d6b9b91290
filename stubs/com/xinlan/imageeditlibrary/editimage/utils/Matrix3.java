// Stand-in for the image editor's Matrix3: a 3x3 float matrix (row-major, as android.graphics.Matrix values) and its inverse.
package com.xinlan.imageeditlibrary.editimage.utils;

public class Matrix3 {
    private final float[] data = new float[9];

    public Matrix3(float[] values) {
        System.arraycopy(values, 0, data, 0, 9);
    }

    public float[] getValues() {
        return data.clone();
    }

    public Matrix3 inverseMatrix() {
        float[] m = data;
        float[] c = {
                m[4] * m[8] - m[5] * m[7], m[2] * m[7] - m[1] * m[8], m[1] * m[5] - m[2] * m[4],
                m[5] * m[6] - m[3] * m[8], m[0] * m[8] - m[2] * m[6], m[2] * m[3] - m[0] * m[5],
                m[3] * m[7] - m[4] * m[6], m[1] * m[6] - m[0] * m[7], m[0] * m[4] - m[1] * m[3]};
        float det = m[0] * c[0] + m[1] * c[3] + m[2] * c[6];
        if (det == 0) {
            return new Matrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        }
        for (int i = 0; i < 9; i++) {
            c[i] /= det;
        }
        return new Matrix3(c);
    }
}
