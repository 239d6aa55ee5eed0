package com.ralvonia.gooohi.bean;

/**
 * One server answer: the HTTP status, the body on 200, the reason phrase otherwise.
 */
public class ResultBean {
    private int status;
    private String result;
    private String errorMessage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
