/*
 * First screen: it takes an email and a password, checks that neither is empty, and asks Firebase
 * Authentication to sign in. The result arrives asynchronously in an OnCompleteListener tied to
 * this activity. On success it starts Home and finishes Login so Back does not return here; on
 * failure it shows a toast. Home depends on this step because it reads the current user's uid.
 */
package lux.shsadcmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher screen: signs in with email and password and opens Home.
 */
public class Login extends AppCompatActivity {

    public EditText email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarLogin);
        setSupportActionBar(toolbar);

        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);

        Button signIn = (Button) findViewById(R.id.signIn);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is not, so leading or trailing spaces in a
                // password count.
                String em = email.getText().toString().trim();
                String pw = password.getText().toString();

                // Empty fields are reported one at a time, email first, and no sign-in request is
                // sent until both are filled.
                if (em.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Input Email.", Toast.LENGTH_LONG).show();
                } else if (pw.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Input Password.", Toast.LENGTH_LONG).show();
                } else {
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(em, pw)
                            .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        startActivity(new Intent(Login.this, Home.class));
                                        finish();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Authentication Failed.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            }
        });
    }
}
