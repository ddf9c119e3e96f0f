CREATE TABLE songs (id INTEGER PRIMARY KEY, title TEXT, lyrics TEXT);
CREATE TABLE messages (id INTEGER PRIMARY KEY, message TEXT);
INSERT INTO songs (title, lyrics) VALUES ('वन्दे मातरम्', 'वन्दे मातरम्
सुजलां सुफलां मलयजशीतलाम्');
INSERT INTO songs (title, lyrics) VALUES ('सारे जहाँ से अच्छा', 'सारे जहाँ से अच्छा
हिन्दोस्ताँ हमारा');
INSERT INTO songs (title, lyrics) VALUES ('जन गण मन', 'जन गण मन अधिनायक जय हे
भारत भाग्य विधाता');
INSERT INTO messages (message) VALUES ('देश की शान तिरंगा है।');
INSERT INTO messages (message) VALUES ('वीरों को नमन, जय हिन्द!');
INSERT INTO messages (message) VALUES ('भारत माता की जय!');
